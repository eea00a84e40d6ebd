/*
 * Describes a delivery date with a value string and a list of delivery methods, all nullable and
 * defaulting to null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShipmentDeliveryDate (
    @Json(name = "date")
    val date: String? = null,
    @Json(name = "dateValue")
    val dateValue: String? = null,
    @Json(name = "deliveryMethod")
    val deliveryMethod: List<ShipmentDeliveryMethod>? = null
)
