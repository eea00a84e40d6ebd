/*
 * Holds the totals of a payment order as Moshi reads them from JSON: delivery name, code, price
 * and VAT figures, shipment count, paid sum, package dimensions, bonuses, and the price, quantity,
 * discounts, weight and measure that the Total interface requires. Each property reads the JSON
 * key of the same name.
 */
package ru.torrodex.mobileapp.data.dto.payments

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.torrodex.mobileapp.data.dto.Total
import ru.torrodex.mobileapp.data.models.CartDiscountData
import ru.torrodex.mobileapp.data.dto.products.Price

/**
 * Moshi parses this class with an adapter made for it instead of by reflection. Every property is
 * nullable and defaults to null, so a key that is absent or null in the JSON leaves only that
 * property null rather than failing the parse.
 */
@JsonClass(generateAdapter = true)
data class OrderTotal(
    @Json(name = "deliveryCode") val deliveryCode: String? = null,
    @Json(name = "deliveryName") val deliveryName: String? = null,
    @Json(name = "deliveryPrice") val deliveryPrice: Float? = null,
    @Json(name = "shipmentCount") val shipmentCount: Int? = null,
    @Json(name = "additionalTotalPriceInfo") val additionalTotalPriceInfo: AdditionalTotalPriceInfo? = null,
    @Json(name = "paidSum") val paidSum: Long? = null,
    @Json(name = "deliveryVatRate") val deliveryVatRate: Long? = null,
    @Json(name = "deliveryVatAmount") val deliveryVatAmount: Float? = null,
    @Json(name = "deliveryPriceWithoutTaxes") val deliveryPriceWithoutTaxes: Float? = null,
    @Json(name = "height") val height: Float? = null,
    @Json(name = "depth") val depth: Float? = null,
    @Json(name = "width") val width: Float? = null,
    @Json(name = "price") override val price: Price? = null,
    @Json(name = "quantity") override val quantity: Int? = null,
    @Json(name = "discounts") override val discounts: List<CartDiscountData>? = null,
    @Json(name = "weight") override val weight: Float? = null,
    @Json(name = "measure") override val measure: String? = null,
    @Json(name = "bonuses") val bonuses: BonusesInfo? = null,
): Total
