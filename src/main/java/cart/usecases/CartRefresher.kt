/*
 * Declares re-reading the cart; GetCheckoutCartUseCaseImpl implements it with the checkout cart
 * mode.
 */
package cart.usecases;

import kotlinx.coroutines.flow.Flow
import ru.torrodex.mobileapp.domain.models.cart.Cart;

interface CartRefresher {
    /**
     * Same signature as CartFetcher, differing only in name.
     */
    suspend fun refreshCart(): Flow<Result<Cart>>
}
