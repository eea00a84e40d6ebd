/*
 * Passes the whole cart, unfiltered, to the fragment's analytics each time it is invoked.
 */
package app.cart

import ru.torrodex.mobileapp.domain.models.cart.Cart
import ru.torrodex.mobileapp.presentation.ui.cart.CartFragment

internal class MiniChequeRenderer(
    private val fragment: CartFragment,
    private val cart: Cart
) {
    suspend operator fun invoke() {
        fragment.analytics.updateCart(cart)
    }
}
