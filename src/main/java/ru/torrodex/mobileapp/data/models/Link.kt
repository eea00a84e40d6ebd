package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Ссылка
 */
@JsonClass(generateAdapter = true)
public data class Link(
    @Json(name = "url")
    val url: String? = null,
    @Json(name = "text")
    val text: String? = null,
    @Json(name = "code")
    val code: String? = null
)
