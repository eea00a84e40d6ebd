/*
 * Carries the product ids and quantities to add to a cart in one request.
 */
package ru.torrodex.mobileapp.domain.models.cart

data class AddToCartParams(
    val cartItems: List<CartProductData>
) {
    data class CartProductData(
        val productId: Int,
        val quantity: Int
    )
}
