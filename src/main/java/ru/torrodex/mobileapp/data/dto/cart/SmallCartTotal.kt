package ru.torrodex.mobileapp.data.dto.cart

import ru.torrodex.mobileapp.data.dto.products.Price
import app.util.check.p_2

/**
 * Price and quantity are both optional and default to null.
 */
data class SmallCartTotal(
    @p_2(name = "price") val price: Price? = null,
    @p_2(name = "quantity") val quantity: Int? = null,
)
