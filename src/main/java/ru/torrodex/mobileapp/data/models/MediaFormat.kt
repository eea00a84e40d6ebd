/*
 * Holds three optional string attributes of one media item, each null when its JSON member is
 * absent.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaFormat(
    @Json(name = "media") val media: String? = null,
    @Json(name = "pixl") val pixl: String? = null,
    @Json(name = "alt") val alt: String? = null,
)
