package ru.torrodex.mobileapp.data.models

import app.util.check.Json
import app.util.check.JsonClass

/**
 * Every property defaults to null, so an empty JSON object decodes to all nulls.
 */
@JsonClass(generateAdapter = true)
data class ShipmentDeliveryDate (
    @Json(name = "date")
    val date: String? = null,
    @Json(name = "dateValue")
    val dateValue: String? = null,
    @Json(name = "deliveryMethod")
    val deliveryMethod: List<ShipmentDeliveryMethod>? = null
)
