/*
 * Describes one main-page block with a title, text, image and a titled link, mapped to JSON keys
 * through Moshi @Json names.
 */
package ru.torrodex.mobileapp.data.dto.content

import com.squareup.moshi.Json
import ru.torrodex.mobileapp.data.dto.media.MediaFormat

/**
 * All properties default to null, and externalLink is a nullable Boolean, so null stays distinct
 * from false.
 */
data class MainPageUtpContentBlock(
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "image")
    val image: MediaFormat? = null,
    @Json(name = "linkTitle")
    val linkTitle: String? = null,
    @Json(name = "url")
    val url: String? = null,
    @Json(name = "externalLink")
    val externalLink: Boolean? = null
)
