/*
 * Describes a link with optional URL, text, code and a reassignable string-to-string filter map.
 */
package ru.torrodex.mobileapp.data.dto.common

import com.squareup.moshi.Json

data class Link(
    @Json(name = "url")
    val url: String? = null,

    @Json(name = "filterMap")
    var filterMap: Map<String, String>? = null,

    @Json(name = "text")
    val text: String? = null,
    @Json(name = "code")
    val code: String? = null,
)
