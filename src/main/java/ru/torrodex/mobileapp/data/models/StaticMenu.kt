package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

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
