/*
 * Holds one social link's code and url, both null when absent from JSON.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

data class StoreDetailDataAllOfSocialLinks (
  @Json(name="code")
  val code: String?=null,

  @Json(name="url")
  val url: String?=null
)
