/*
 * Moshi model of one content link with a title, image and url, plus a nullable externalLink flag.
 */
package ru.torrodex.mobileapp.data.dto.content

import com.squareup.moshi.Json

data class ContentAdvantages(
    @Json(name = "title") val title: String? = null,
    @Json(name = "image") val image: String? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "externalLink") val externalLink: Boolean? = null
)
