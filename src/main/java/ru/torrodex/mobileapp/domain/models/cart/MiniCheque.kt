/*
 * Holds a mutable summary of a cart order: price, item count, discounts, weight, bonuses,
 * delivery, payment type and promo code. Each field defaults to zero or empty, so a blank instance
 * can be filled in later.
 */
package ru.torrodex.mobileapp.domain.models.cart

import ru.torrodex.mobileapp.domain.models.Price

class MiniCheque(
    var price: Price = Price(),
    var quantity: Int = 0,
    var discounts: List<Discount> = emptyList(),
    var weight: Float = 0f,
    var measure: String = "",

    var bonuses: Bonuses = Bonuses(),
    var deliveryCode: String = "",
    var deliveryName: String = "",
    var deliveryPrice: Float = 0f,

    var deliveryAddress: String = "",
    var paymentType: String = "",
    var promoCode: String = ""
) {

    /**
     * A text title and value pair; Discount supplies both from its name and amount.
     */
    interface Record {
        val title: String
        val value: String
    }

    data class Discount(
        var id: String = "",
        var name: String = "",
        var amount: String = ""
    ) : Record {
        // Snapshot of name and amount taken at construction
        override val title: String = name
        override val value: String = amount
    }

    data class Bonuses(
        var availableToSpent: Long = 0,
        var spendForOrder: Long = 0,
        var earnedForOrder: Long = 0
    )
}
