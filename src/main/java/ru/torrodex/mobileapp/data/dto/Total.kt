package ru.torrodex.mobileapp.data.dto

import ru.torrodex.mobileapp.data.dto.cart.CartDiscountData
import ru.torrodex.mobileapp.data.dto.products.Price

/**
 * Price and discounts are always present; measure, quantity and weight may be null.
 */
interface Total {
    val measure: String?
    val discounts: List<CartDiscountData>
    val quantity: Int?
    val weight: Float?
    val price: Price
}
