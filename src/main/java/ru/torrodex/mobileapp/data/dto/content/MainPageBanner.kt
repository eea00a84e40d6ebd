/*
 * Moshi model of a main-page banner whose image is a MediaSet. categoryId is the only var, so it
 * can be reassigned after parsing.
 */
package ru.torrodex.mobileapp.data.dto.content

import ru.torrodex.mobileapp.data.dto.media.MediaSet
import com.squareup.moshi.Json

data class MainPageBanner(
    @Json(name = "title") val title: String? = null,
    @Json(name = "image") val image: MediaSet? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "categoryId") var categoryId: Long? = null,
    @Json(name = "internalLink") val internalLink: Boolean? = null
)
