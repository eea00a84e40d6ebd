package ru.torrodex.mobileapp.data.dto

import ru.torrodex.mobileapp.data.models.CartDiscountData
import ru.torrodex.mobileapp.data.dto.products.Price

/**
 * Every total may come without any of these values, so all are nullable.
 */
interface Total {
    val measure: String?
    val discounts: List<CartDiscountData>?
    val quantity: Int?
    val weight: Float?
    val price: Price?
}
