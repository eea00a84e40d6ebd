/*
 * Request body with an optional status, customer and delivery; every field defaults to null, so
 * any subset of keys may be sent.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeOrderRequest(
    @Json(name = "status")
    val status: String? = null,


    @Json(name = "customer")
    val customer: OrderCustomerRequest? = null,

    @Json(name = "delivery")
    val delivery: OrderDeliveryRequest? = null


)
