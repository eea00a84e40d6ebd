/*
 * Declares fetching cart availability with no input, answered by a flow of
 * Result<CartAvailability>.
 */
package cart.usecases;

import kotlinx.coroutines.flow.Flow
import ru.torrodex.mobileapp.domain.models.cart.CartAvailability;

interface CartAvailabilityFetcher {
    /**
     * Takes no arguments besides the continuation.
     */
    suspend fun fetchAvailability(): Flow<Result<CartAvailability>>
}
