package ru.torrodex.mobileapp.data.models

import app.util.check.Json
import app.util.check.JsonClass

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
