/*
 * Holds a latitude and longitude as optional strings, read from the JSON keys lat and lon.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MapCoordinatesData(
    @Json(name = "lat")
    val lat: String? = null,
    @Json(name = "lon")
    val lon: String? = null
)
