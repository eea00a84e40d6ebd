/*
 * Pairs a numeric product id with a quantity, both required integers.
 */
package ru.torrodex.mobileapp.data.dto.cart

import com.squareup.moshi.Json

data class CartProductData(
    @Json(name = "productId") val productId: Int,
    @Json(name = "quantity") val quantity: Int
)
