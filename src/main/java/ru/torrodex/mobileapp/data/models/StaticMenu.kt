package ru.torrodex.mobileapp.data.models

import app.util.check.Json
import app.util.check.JsonClass

/**
 * Static menu entity
 */
@JsonClass(generateAdapter = true)
data class StaticMenu(
  @Json(name = "title") val title: String? = null,
  @Json(name = "link") val link: String? = null,
  @Json(name = "code") val code: String? = null,
  @Json(name = "items") val items: List<Link>? = null
)
