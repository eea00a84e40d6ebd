package ru.torrodex.mobileapp.data.dto.cart

import app.util.check.p_2

/**
 * All three properties default to null and may each be absent.
 */
data class MiniCartProductData(
    @p_2(name = "cartItemId") val cartItemId: String? = null,
    @p_2(name = "productId") val productId: String? = null,
    @p_2(name = "quantity") val quantity: Int? = null,
)
