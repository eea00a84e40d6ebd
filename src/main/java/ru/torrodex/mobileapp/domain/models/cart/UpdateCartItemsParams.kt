/*
 * Carries new quantities for cart items, each keyed by its Int id.
 */
package ru.torrodex.mobileapp.domain.models.cart

data class UpdateCartItemsParams(
    val cartItems: List<CartItemUpdateData>
) {
    data class CartItemUpdateData(
        val id: Int,
        val quantity: Int
    )
}
