/*
 * Holds a listing-page banner. Every property is nullable and defaults to null, so any key missing
 * from the JSON yields null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListingPageBanner(
  @Json(name = "title")
  val title: String? = null,
  @Json(name = "image")
  val image: MediaSetSmall? = null,
  @Json(name = "url")
  val url: String? = null,
  @Json(name = "internalLink")
  val internalLink: Boolean? = null
)
