package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Information about stock store/region quantity
 */
@JsonClass(generateAdapter = true)
data class StockInfo(
  @Json(name = "storesQuantity") val storesQuantity: List<StockInfoItem>? = null,
  @Json(name = "regionQuantity") val regionQuantity: Int? = null
)
