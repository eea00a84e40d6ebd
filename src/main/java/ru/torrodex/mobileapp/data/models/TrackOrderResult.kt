/*
 * Wraps one optional shipment, null when the JSON omits it.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrackOrderResult (
    @Json(name = "shipment") val shipment: TrackOrderResultShipment? = null
)
