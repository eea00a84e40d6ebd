/*
 * Models a cart: its line items, promo code, mini cheque and notification texts, with each item's
 * product, price, availability and gift details.
 */
package ru.torrodex.mobileapp.domain.models.cart

import ru.torrodex.mobileapp.domain.models.Price

/**
 * Only miniCheque has no default, so every construction must supply one.
 */
class Cart(
    var id: String = "",
    var items: List<CartItem> = emptyList(),
    var promoCode: String = "",
    var miniCheque: MiniCheque,
    var notifications: List<String> = emptyList()
) {

    /**
     * As a data class, equality and copy cover every constructor field, including the isChecked
     * and isDeleted flags.
     */
    data class CartItem(
        var id: Int, var modelName: String, var modelId: String,
        var modelImage: String, var brand: String = "",
        var articleId: String, var isArticleAvailable: Boolean,
        var size: String, var weight: String, var price: Price,
        var isLineAvailable: Boolean, var quantity: Int = 0, var isGift: Boolean,
        var giftFor: String, var isSet: Boolean, var maxAvailableQuantity: Int,
        // Local UI state, excluded from serialization
        @Transient
        var isChecked: Boolean = true,
        @Transient
        var isDeleted: Boolean = false
    )
}
