/*
 * Holds an optional shippingId and productList, both null by default, with a Moshi adapter
 * requested for JSON.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ReturnEreturnRequestShippingList(
  @Json(name = "shippingId")
  public val shippingId: String? = null,
  @Json(name = "productList")
  public val productList: List<ReturnEreturnRequestProductList>? = null
)
