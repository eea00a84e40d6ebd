/*
 * Holds one price as Moshi maps it from JSON; every field is nullable, so each value may be null
 * and callers must check it before use.
 */
package ru.torrodex.mobileapp.data.dto.split

import com.squareup.moshi.Json

data class Price (
    @Json(name = "isMultiplePrices")
    val isMultiplePrices : Boolean?,
    @Json(name = "priceValue")
    val priceValue: Int?,
    @Json(name = "oldPriceValue")
    val oldPriceValue: Int?,
    @Json(name = "discountPercentValue")
    val discountPercentValue : Int?,
    @Json(name = "currency")
    val currency : String?
)
