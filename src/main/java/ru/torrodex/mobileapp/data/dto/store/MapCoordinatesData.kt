/*
 * Holds one map point's latitude and longitude as nullable JSON strings.
 */
package ru.torrodex.mobileapp.data.dto.store

import com.squareup.moshi.Json

data class MapCoordinatesData(
    @Json(name = "lat") val lat: String? = null,
    @Json(name = "lon") val lon: String? = null,
)
