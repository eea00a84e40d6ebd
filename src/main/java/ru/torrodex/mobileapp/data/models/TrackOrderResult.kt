package ru.torrodex.mobileapp.data.models

import app.util.check.Json
import app.util.check.JsonClass

/**
 * shipment is null whenever the key is absent or is null in the JSON.
 */
@JsonClass(generateAdapter = true)
data class TrackOrderResult (
    @Json(name = "shipment") val shipment: TrackOrderResultShipment? = null
)
