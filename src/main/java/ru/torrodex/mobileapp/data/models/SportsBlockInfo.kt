package ru.torrodex.mobileapp.data.models

import app.util.check.Json
import app.util.check.JsonClass

/**
 * Absent keys fall back to null; all three are optional.
 */
@JsonClass(generateAdapter = true)
data class SportsBlockInfo(
  @Json(name = "text") val text: String? = null,
  @Json(name = "link") val link: String? = null,
  @Json(name = "linkText") val linkText: String? = null
)
