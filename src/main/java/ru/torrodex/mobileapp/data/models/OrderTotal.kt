/*
 * Holds the totals of an order as read from JSON: price, item count, discounts, weight and size,
 * bonuses, delivery cost with its tax parts, paid and cancelled sums, shipment count and further
 * price details.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter has Moshi use an adapter built at compile time instead of reflection; every
 * property defaults to null, so any key may be absent and the object still decodes, with that
 * property left null.
 */
@JsonClass(generateAdapter = true)
data class OrderTotal(
    @Json(name = "price")                  val price: Price? = null,
    @Json(name = "quantity")               val quantity: Int? = null,
    @Json(name = "discounts")              val discounts: List<CartDiscountData>? = null,
    @Json(name = "weight")                 val weight: Float? = null,
    @Json(name = "measure")                val measure: String? = null,
    @Json(name = "bonuses")                val bonuses: BonusesInfo? = null,
    @Json(name = "До")                      val deliveryCode: String? = null,
    @Json(name = "deliveryName")           val deliveryName: String? = null,
    @Json(name = "deliveryPrice")          val deliveryPrice: Float? = null,
    @Json(name = "deliveryVatRate")        val deliveryVatRate: Float? = null,
    @Json(name = "deliveryVatAmount")      val deliveryVatAmount: Float? = null,
    @Json(name = "deliveryPriceWithoutTaxes") val deliveryPriceWithoutTaxes: Float? = null,
    @Json(name = "width")                  val width: Float? = null,
    @Json(name = "height")                 val height: Float? = null,
    @Json(name = "depth")                  val depth: Float? = null,
    @Json(name = "paidSum")                val paidSum: Float? = null,
    @Json(name = "canceledSum")            val canceledSum: Float? = null,
    @Json(name = "shipmentCount")          val shipmentCount: Float? = null,
    @Json(name = "additionalTotalPriceInfo") val additionalTotalPriceInfo: AdditionalTotalPriceInfo? = null
)
