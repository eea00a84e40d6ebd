/*
 * Carries optional text plus a link and the link text, each left null when its JSON key is
 * missing.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SportsBlockInfo(
  @Json(name = "text") val text: String? = null,
  @Json(name = "link") val link: String? = null,
  @Json(name = "linkText") val linkText: String? = null
)
