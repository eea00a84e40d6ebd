package ru.torrodex.mobileapp.data.dto.cart

import app.util.check.p_2

/**
 * The list is required and non-null, though it may be empty.
 */
data class UpdateCartItemsRequestParams(
    @p_2(name = "cartItems")
    val cartItems: List<CartItemData>,
)
