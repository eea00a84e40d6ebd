/*
 * Moshi-mapped wrapper holding only an optional, null-defaulted price.
 */
package ru.torrodex.mobileapp.data.dto.products

import com.squareup.moshi.Json

data class ProductShortInfoWithPriceAllOf(
    @Json(name = "price") val price: Price? = null
)
