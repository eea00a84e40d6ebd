/*
 * Describes a cart availability check: per-product flags plus cart-wide price and quantity limits.
 */
package ru.torrodex.mobileapp.domain.models.cart

data class CartAvailability(
        var items: List<CartProductAvailableData>,
        var meta: CartAvailabilityMeta
) {
    data class CartAvailabilityMeta(
            var priceExceeded: Boolean,
            var maxAvailablePrice: Int,
            var maxAvailableQuantity: Int
    )

    /**
     * Keyed by a String productId, unlike the Int cart item ids.
     */
    data class CartProductAvailableData(
            var productId: String,
            var regionQuantity: Int,
            var available: Boolean,
            var quantityExceeded: Boolean
    )
}
