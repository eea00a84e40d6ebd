/*
 * Groups optional MediaFormat entries for desktop, tablet and mobile screens, and any key missing
 * from JSON stays null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaSet(
    @Json(name = "desktop") val desktop: MediaFormat? = null,
    @Json(name = "tablet") val tablet: MediaFormat? = null,
    @Json(name = "mobile") val mobile: MediaFormat? = null,
)
