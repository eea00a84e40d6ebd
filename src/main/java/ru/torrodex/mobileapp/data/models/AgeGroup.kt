/*
 * Holds an id, title, MediaFormat image, url, internalLink flag and list of Link entries. Every
 * property defaults to null when its key is absent.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AgeGroup(

    @Json(name = "id")
    val id: Int? = null,

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "image")
    val image: MediaFormat? = null,

    @Json(name = "url")
    val url: String? = null,

    @Json(name = "internalLink")
    val internalLink: Boolean? = null,

    @Json(name = "links")
    val links: List<Link>? = null

)
