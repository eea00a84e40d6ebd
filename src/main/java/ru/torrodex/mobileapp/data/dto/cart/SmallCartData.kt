package ru.torrodex.mobileapp.data.dto.cart

import app.util.check.p_2

/**
 * Items and total default to null independently of each other.
 */
data class SmallCartData(
    @p_2(name = "items") val items: List<MiniCartProductData>? = null,
    @p_2(name = "total") val total: SmallCartTotal? = null,
)
