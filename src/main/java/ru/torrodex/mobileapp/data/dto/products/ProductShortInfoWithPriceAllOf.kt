package ru.torrodex.mobileapp.data.dto.products

import app.util.check.Json

/**
 * Carries only the price field, which defaults to null when not supplied.
 */
data class ProductShortInfoWithPriceAllOf(
    @Json(name = "price") val price: Price? = null
)
