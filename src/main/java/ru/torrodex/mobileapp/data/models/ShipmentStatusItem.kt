/*
 * Holds one shipment status entry from JSON: status text, status code and delivery date, each
 * optional and null by default.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShipmentStatusItem(
    @Json(name = "status") val status: String? = null,

    @Json(name = "statusCode") val statusCode: String? = null,

    @Json(name = "deliveryDate") val deliveryDate: String? = null
)
