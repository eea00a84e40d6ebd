/*
 * Moshi-mapped price details with every field nullable; current and old prices are Float values,
 * the discount is an Int percentage and currency is a string.
 */
package ru.torrodex.mobileapp.data.dto.split

import com.squareup.moshi.Json

data class DeliveryPrice(
    @Json(name = "isMultiplePrices") val isMultiplePrices: Boolean?,
    @Json(name = "priceValue") val priceValue: Float?,
    @Json(name = "oldPriceValue") val oldPriceValue: Float?,
    @Json(name = "discountPercentValue") val discountPercentValue: Int?,
    @Json(name = "currency") val currency: String?
)
