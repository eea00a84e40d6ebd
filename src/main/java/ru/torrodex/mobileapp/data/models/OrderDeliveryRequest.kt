/*
 * Request payload carrying optional recipient name, surname, phone and delivery comment, with each
 * field defaulting to null and an adapter generated by Moshi.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderDeliveryRequest(
    @Json(name = "recipientName") val recipientName: String? = null,
    @Json(name = "recipientSurname") val recipientSurname: String? = null,
    @Json(name = "recipientPhone") val recipientPhone: String? = null,
    @Json(name = "comment") val comment: String? = null
)
