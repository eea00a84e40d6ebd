/*
 * Five nullable properties that default to null, so JSON may omit any of them; each binds to the
 * key of the same name, with prices as Float and the discount percent as Int.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Price(
    @Json(name = "isMultiplePrices")
    val isMultiplePrices: Boolean? = null,
    @Json(name = "priceValue")
    val priceValue: Float? = null,
    @Json(name = "oldPriceValue")
    val oldPriceValue: Float? = null,
    @Json(name = "discountPercentValue")
    val discountPercentValue: Int? = null,
    @Json(name = "currency")
    val currency: String? = null
)
