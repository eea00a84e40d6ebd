/*
 * Describes an item with a title, an image, a URL and an internalLink flag. All four are nullable,
 * so every JSON key may be absent or null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentAdvantages(
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "image")
    val image: MediaFormat? = null,
    @Json(name = "url")
    val url: String? = null,
    @Json(name = "internalLink")
    val internalLink: Boolean? = null
)
