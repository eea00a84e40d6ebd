/*
 * Holds a location read from JSON as five optional strings: name, fiasId, postalCode, regionId and
 * regionIsoCode, each null by default.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Geolocation(
    @Json(name = "name") val name: String? = null,
    @Json(name = "fiasId") val fiasId: String? = null,
    @Json(name = "postalCode") val postalCode: String? = null,
    @Json(name = "regionId") val regionId: String? = null,
    @Json(name = "regionIsoCode") val regionIsoCode: String? = null,
)
