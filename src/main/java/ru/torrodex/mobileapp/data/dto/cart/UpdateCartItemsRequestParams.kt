/*
 * Request body sending a required, non-null list of CartItemData under the key cartItems.
 */
package ru.torrodex.mobileapp.data.dto.cart

import com.squareup.moshi.Json

data class UpdateCartItemsRequestParams(
    @Json(name = "cartItems")
    val cartItems: List<CartItemData>,
)
