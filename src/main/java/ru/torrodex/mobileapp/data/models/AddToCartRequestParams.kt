/*
 * Request body holding the cart items to add. cartItems is required and non-null and has no
 * default.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddToCartRequestParams(
    @Json(name = "cartItems") val cartItems: List<CartProductData>
)
