package ru.torrodex.mobileapp.data.models

import app.util.check.Json
import app.util.check.JsonClass

/**
 * Корзина mini-cart.
 */
@JsonClass(generateAdapter = true)
data class SmallCartData(
    @Json(name = "items")
    val items: List<MiniCartProductData>? = null,
    @Json(name = "total")
    val total: CartTotal? = null
)
