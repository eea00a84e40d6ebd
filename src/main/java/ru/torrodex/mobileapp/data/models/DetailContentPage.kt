/*
 * Holds a content page read from JSON, with five nullable string fields that default to null, so
 * any key may be absent or null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DetailContentPage(
    @Json(name = "name") val name: String? = null,
    @Json(name = "code") val code: String? = null,
    @Json(name = "backUrl") val backUrl: String? = null,
    @Json(name = "sectionCode") val sectionCode: String? = null,
    @Json(name = "detailText") val detailText: String? = null
)
