/*
 * Holds one product line of a shipment as Moshi parses it from JSON: the catalogue model, the
 * chosen SKU, the line price, and per-line flags and counts for gifts, sets, issue, RFID tags,
 * marking and returns.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter. id, model, sku, linePrice and isLineAvailable have no default, so
 * JSON that lacks any of them fails to parse, while every other field falls back to null.
 */
@JsonClass(generateAdapter = true)
data class ShipmentProduct (

  @Json(name = "id")
  val id: String,

  @Json(name = "model")
  val model: ProductShortInfo,

  @Json(name = "sku")
  val sku: OfferItem,

  @Json(name = "linePrice")
  val linePrice: Price,

  @Json(name = "isLineAvailable")
  val isLineAvailable: Boolean,

  @Json(name = "quantity")
  val quantity: Int? = null,

  @Json(name = "isGift")
  val isGift: Boolean? = null,

  @Json(name = "giftFor")
  val giftFor: String? = null,

  @Json(name = "isComplect")
  val isComplect: Boolean? = null,

  @Json(name = "maxAvailableQuantity")
  val maxAvailableQuantity: Int? = null,

  @Json(name = "additionalPriceInfo")
  val additionalPriceInfo: ShipmentProductAllOfAdditionalPriceInfo? = null,

  @Json(name = "withIssue")
  val withIssue: Boolean? = null,

  @Json(name = "withIssueQuantity")
  val withIssueQuantity: Int? = null,

  @Json(name = "rfId")
  val rfId: List<String>? = null,

  @Json(name = "marking")
  val marking: List<String>? = null,

  @Json(name = "isReturnAvailable")
  val isReturnAvailable: Boolean? = null

)
