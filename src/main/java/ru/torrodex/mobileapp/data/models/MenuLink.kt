/*
 * Describes a menu entry with url, text, code and a nullable isSelected flag, all defaulting to
 * null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MenuLink(
    @Json(name = "url") val url: String? = null,
    @Json(name = "text") val text: String? = null,
    @Json(name = "code") val code: String? = null,
    @Json(name = "isSelected") val isSelected: Boolean? = null,
)
