/*
 * Describes a badge by code, title, color and icon, each optional and null by default.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Badge(
  @Json(name = "code") val code: String? = null,
  @Json(name = "title") val title: String? = null,
  @Json(name = "color") val color: String? = null,
  @Json(name = "icon") val icon: String? = null
)
