/*
 * Holds an optional topic and text, both defaulting to null when absent.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewTranslated(
  @Json(name = "reviewTopic")
  val reviewTopic: String? = null,
  @Json(name = "reviewText")
  val reviewText: String? = null,
)
