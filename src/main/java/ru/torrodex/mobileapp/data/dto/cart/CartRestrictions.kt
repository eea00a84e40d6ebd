/*
 * Two optional cart limits, each defaulting to null; a generated Moshi adapter handles their JSON
 * form.
 */
package ru.torrodex.mobileapp.data.dto.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartRestrictions(
  @Json(name = "maxProductLimit") val maxProductLimit: Int? = null,
  @Json(name = "maxCartAmount") val maxCartAmount: Int? = null
)
