/*
 * Sends only the checked items of the cart to the fragment's analytics.
 */
package app.cart

import ru.torrodex.mobileapp.domain.models.cart.Cart
import ru.torrodex.mobileapp.presentation.ui.cart.CartFragment

internal class CartContentSubmitter(
    private val fragment: CartFragment,
    private val cart: Cart
) {
    suspend operator fun invoke() {
        // Unchecked items are dropped, so a cart with nothing checked yields an empty list.
        fragment.analytics.updateCartItems(
            cart.items.filter
            { it.isChecked }
        )
    }
}
