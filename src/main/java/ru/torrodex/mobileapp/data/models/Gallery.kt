/*
 * Holds media lists read from JSON: images as MediaFormat entries, and videos and gifs as strings,
 * each optional.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Gallery(
    @Json(name = "images") val images: List<MediaFormat>? = null,
    @Json(name = "videos") val videos: List<String>? = null,
    @Json(name = "gifs") val gifs: List<String>? = null
)
