/*
 * Mini-cart entry linking a cart item id to a product id and an integer quantity, all nullable and
 * defaulting to null.
 */
package ru.torrodex.mobileapp.data.dto.cart

import com.squareup.moshi.Json

data class MiniCartProductData(
    @Json(name = "cartItemId") val cartItemId: String? = null,
    @Json(name = "productId") val productId: String? = null,
    @Json(name = "quantity") val quantity: Int? = null,
)
