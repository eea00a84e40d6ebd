package ru.torrodex.mobileapp.data.models

import app.util.check.p_2
import app.util.check.r_2

/**
 * The first five properties have no default, so every caller must supply them; the rest default to
 * null when left out. The last six repeat ShipmentProductAllOf's names and keys, so a change there
 * should be mirrored here.
 */
@r_2(generateAdapter = true)
data class ShipmentProduct (

  @p_2(name = "id")
  val id: String,

  @p_2(name = "model")
  val model: ProductShortInfo,

  @p_2(name = "sku")
  val sku: OfferItem,

  @p_2(name = "linePrice")
  val linePrice: Price,

  @p_2(name = "isLineAvailable")
  val isLineAvailable: Boolean,

  @p_2(name = "quantity")
  val quantity: Int? = null,

  @p_2(name = "isGift")
  val isGift: Boolean? = null,

  @p_2(name = "giftFor")
  val giftFor: String? = null,

  @p_2(name = "isComplect")
  val isComplect: Boolean? = null,

  @p_2(name = "maxAvailableQuantity")
  val maxAvailableQuantity: Int? = null,

  @p_2(name = "additionalPriceInfo")
  val additionalPriceInfo: ShipmentProductAllOfAdditionalPriceInfo? = null,

  @p_2(name = "withIssue")
  val withIssue: Boolean? = null,

  @p_2(name = "withIssueQuantity")
  val withIssueQuantity: Int? = null,

  @p_2(name = "rfId")
  val rfId: List<String>? = null,

  @p_2(name = "marking")
  val marking: List<String>? = null,

  @p_2(name = "isReturnAvailable")
  val isReturnAvailable: Boolean? = null

)
