package ru.torrodex.mobileapp.data.dto.cart

import app.util.check.p_2

/**
 * Defaults to null, so an instance can be built without arguments.
 */
data class CheckoutCartData(
    @p_2(name = "cartItems") val cartItems: List<CheckoutCartItem>? = null,
)
