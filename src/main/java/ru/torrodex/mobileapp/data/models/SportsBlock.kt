/*
 * Pairs an optional SportsBlockInfo with an optional CategoryFull list; either stays null when its
 * JSON key is absent.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SportsBlock(
  @Json(name = "info") val info: SportsBlockInfo? = null,
  @Json(name = "items") val items: List<CategoryFull>? = null
)
