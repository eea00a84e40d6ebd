/*
 * Describes one block of main-page content whose properties map to JSON keys through Moshi @Json
 * names; every property is nullable and defaults to null, so any key the caller leaves out stays
 * null.
 */
package ru.torrodex.mobileapp.data.dto.content

import com.squareup.moshi.Json
import ru.torrodex.mobileapp.data.dto.media.MediaFormat

/**
 * internalLink and leftOriented are nullable flags, so callers must treat null separately from
 * false.
 */
data class MainPageContentBlock (
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "subtitle")
    val subtitle: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "image")
    val image: MediaFormat? = null,
    @Json(name = "url")
    val url: String? = null,
    @Json(name = "filterMap")
    val filterMap: Map<String, String>? = null,
    @Json(name = "internalLink")
    val internalLink: Boolean? = null,
    @Json(name = "leftOriented")
    val leftOriented: Boolean? = null
)
