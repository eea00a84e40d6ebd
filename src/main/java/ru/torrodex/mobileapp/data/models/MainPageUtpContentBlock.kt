/*
 * Holds one main-page block with a link title, a URL and an externalLink flag. All six properties
 * are nullable and default to null, so missing keys still produce an instance.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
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
