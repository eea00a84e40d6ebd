/*
 * Declares fetching the mini cart as Result<MiniCart> values in a flow, without any input.
 */
package cart.usecases;

import kotlinx.coroutines.flow.Flow
import ru.torrodex.mobileapp.domain.models.cart.MiniCart;

interface MiniCartFetcher {
    /**
     * Takes no arguments besides the continuation; the whole mini cart comes back.
     */
    suspend fun fetchMiniCart(): Flow<Result<MiniCart>>
}
