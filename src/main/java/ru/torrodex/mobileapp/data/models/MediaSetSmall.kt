/*
 * Like MediaSet but without a tablet entry, and both fields default to null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaSetSmall(
    @Json(name = "desktop") val desktop: MediaFormat? = null,
    @Json(name = "mobile") val mobile: MediaFormat? = null,
)
