/*
 * Holds a pickup point's latitude and longitude as optional strings, both defaulting to null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PickupInfoPoint(
    @Json(name = "geoLat")
    val geoLat: String? = null,
    @Json(name = "geoLon")
    val geoLon: String? = null,
)
