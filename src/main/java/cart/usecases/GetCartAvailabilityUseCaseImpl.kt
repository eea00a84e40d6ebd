/*
 * Fetches cart availability from the repository and delivers it as one Result in a flow run on
 * Dispatchers.IO.
 */
package cart.usecases

import app.api.CartApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.torrodex.mobileapp.domain.models.cart.CartAvailability

/**
 * Gets cart availability
 */
class GetCartAvailabilityUseCaseImpl(private val cartRepository: CartApi) : CartAvailabilityFetcher {

    override suspend fun fetchAvailability(): Flow<Result<CartAvailability>> =
        flow<Result<CartAvailability>> {
            // Runs again each time the flow is collected, and no result is cached.
            emit(cartRepository.getCartAvailability())
        }.flowOn(Dispatchers.IO)
}
