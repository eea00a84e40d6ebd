/*
 * Declares fetching the cart, emitted as Result values in a flow.
 */
package cart.usecases;

import kotlinx.coroutines.flow.Flow
import ru.torrodex.mobileapp.domain.models.cart.Cart;

interface CartFetcher {
    /**
     * Takes no arguments; CartRefresher has the same shape.
     */
    suspend fun fetchCart(): Flow<Result<Cart>>
}
