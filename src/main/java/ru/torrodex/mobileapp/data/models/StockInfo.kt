package ru.torrodex.mobileapp.data.models

import app.util.check.Json
import app.util.check.JsonClass

/**
 * Information about stock store/region quantity
 */
@JsonClass(generateAdapter = true)
data class StockInfo(
  @Json(name = "storesQuantity") val storesQuantity: List<StockInfoItem>? = null,
  @Json(name = "regionQuantity") val regionQuantity: Int? = null
)
