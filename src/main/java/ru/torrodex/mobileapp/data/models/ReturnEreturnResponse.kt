/*
 * Holds a response with optional data, success and error fields, all null by default, in JSON.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ReturnEreturnResponse(
  @Json(name = "data")
  public val `data`: String? = null,
  @Json(name = "success")
  public val success: Boolean? = null,
  @Json(name = "error")
  public val error: String? = null
)
