package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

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
