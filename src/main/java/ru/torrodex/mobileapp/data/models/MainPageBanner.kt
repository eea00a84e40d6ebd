/*
 * Describes one main-page banner with an id, title, image set, url and an internalLink flag; every
 * field defaults to null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MainPageBanner(
    @Json(name = "id")
    val id: Int? = null,

    @Json(name = "title")
    val title: String? = null,
    
    @Json(name = "image")
    val image: MediaSet? = null,
    
    @Json(name = "url")
    val url: String? = null,
    
    @Json(name = "internalLink")
    val internalLink: Boolean? = null
)
