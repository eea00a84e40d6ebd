/*
 * Carries the price block of a product entry; every value is nullable with a null default, so an
 * absent key stays null instead of becoming zero or false.
 */
package ru.torrodex.mobileapp.data.dto.products.pdpsimilar

import com.squareup.moshi.Json

data class Price(

    @Json(name = "isMultiplePrices")
    val isMultiplePrices: Boolean? = null,

    @Json(name = "priceValue")
    val priceValue: Int? = null,

    @Json(name = "oldPriceValue")
    val oldPriceValue: Int? = null,

    @Json(name = "discountPercentValue")
    val discountPercentValue: Int? = null,

    @Json(name = "currency")
    val currency: String? = null
)
