/*
 * Holds loyalty balance data: count and additional are nullable floats, the two text fields are
 * nullable strings, and all default to null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyBalance(
  @Json(name = "count")
  val count: Float? = null,
  @Json(name = "additional")
  val additional: Float? = null,
  @Json(name = "additionalText")
  val additionalText: String? = null,
  @Json(name = "notification")
  val notification: String? = null
)
