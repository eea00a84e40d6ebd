/*
 * Describes one main-page content block as read from JSON. Every property is nullable and defaults
 * to null, so any subset of keys, even an empty object, yields a valid instance.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MainPageContentBlock(
    @Json(name = "id")
    val id: Int? = null,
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
    @Json(name = "internalLink")
    val internalLink: Boolean? = null,
    @Json(name = "leftOriented")
    val leftOriented: Boolean? = null
)
