/*
 * Moshi-mapped age group entry whose fields all default to null when the JSON omits them.
 */
package ru.torrodex.mobileapp.data.dto.users

import ru.torrodex.mobileapp.data.dto.common.Link
import ru.torrodex.mobileapp.data.dto.media.MediaFormat
import com.squareup.moshi.Json

/**
 * Only filterMap is a var, so it alone can be replaced after parsing.
 */
data class AgeGroup(
    @Json(name = "title") val title: String? = null,
    @Json(name = "image") val image: MediaFormat? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "filterMap") var filterMap: Map<String, String>? = null,
    @Json(name = "internalLink") val internalLink: Boolean? = null,
    @Json(name = "links") val links: List<Link>? = null
)
