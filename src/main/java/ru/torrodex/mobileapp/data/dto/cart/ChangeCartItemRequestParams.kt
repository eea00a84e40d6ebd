package ru.torrodex.mobileapp.data.dto.cart

import app.util.check.p_2

/**
 * Quantity has no default and must be supplied by the caller.
 */
data class ChangeCartItemRequestParams(
    @p_2(name = "quantity")
    val quantity: Int,
)
