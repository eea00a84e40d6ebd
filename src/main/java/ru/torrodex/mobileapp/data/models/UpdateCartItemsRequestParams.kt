/*
 * Request body listing cart items; cartItems is required and has no default.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateCartItemsRequestParams (
        @Json(name = "cartItems")
        val cartItems: List<CartItemData>
)
