/*
 * Review data with six required properties and an optional rangeAge that defaults to null; the
 * JSON keys match the property names, and @JsonClass lets Moshi find its adapter.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewRequest(
  @Json(name = "userId")
  val userId: Int,
  @Json(name = "rate")
  val rate: Int,
  @Json(name = "reviewTopic")
  val reviewTopic: String,
  @Json(name = "reviewText")
  val reviewText: String,
  @Json(name = "wouldRecommend")
  val wouldRecommend: Boolean,
  @Json(name = "periodOfUsage")
  val periodOfUsage: String,
  @Json(name = "rangeAge")
  val rangeAge: String? = null,
)
