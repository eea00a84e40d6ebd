package ru.torrodex.mobileapp.data.dto.cart

import app.util.check.p_2

/**
 * Every property defaults to null, so an empty item is constructible.
 */
data class CheckoutCartItem(
    @p_2(name = "id") val id: String? = null,
    @p_2(name = "sellerId") val sellerId: String? = null,
    @p_2(name = "qt") val qt: Long? = null,
)
