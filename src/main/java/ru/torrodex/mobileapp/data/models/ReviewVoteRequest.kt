/*
 * Wraps one optional boolean under the JSON key "value", defaulting to null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewVoteRequest(
  @Json(name = "value")
  val value: Boolean? = null,
)
