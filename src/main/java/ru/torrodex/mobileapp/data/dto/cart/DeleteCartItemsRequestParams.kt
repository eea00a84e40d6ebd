package ru.torrodex.mobileapp.data.dto.cart

import app.util.check.p_2

/**
 * The list is required and non-null, but it may be empty.
 */
data class DeleteCartItemsRequestParams(
    @p_2(name = "cartItemsId")
    val cartItemsId: List<Int>,
)
