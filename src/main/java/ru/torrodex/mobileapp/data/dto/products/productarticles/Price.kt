/*
 * Moshi-mapped price block of an article: integer amounts, a discount percentage, a
 * multiple-prices flag and a separate currency string, all nullable.
 */
package ru.torrodex.mobileapp.data.dto.products.productarticles

import com.squareup.moshi.Json

data class Price(
    @Json(name = "isMultiplePrices")
    val isMultiplePrices: Boolean?,
    @Json(name = "priceValue")
    val priceValue: Int?,
    @Json(name = "oldPriceValue")
    val oldPriceValue: Int?,
    @Json(name = "discountPercentValue")
    val discountPercentValue: Int?,
    @Json(name = "currency")
    val currency: String?,
)
