/*
 * Describes a named list of pages. Every property is nullable with a null default, so any JSON key
 * may be missing.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentPageList(
    @Json(name = "name")
    val name: String? = null,

    @Json(name = "code")
    val code: String? = null,

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "pages")
    val pages: List<StaticMenu>? = null
)
