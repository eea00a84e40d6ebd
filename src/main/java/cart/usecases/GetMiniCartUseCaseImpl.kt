/*
 * Reads the mini cart from CartApi and emits that Result once, in a cold flow whose call runs on
 * the IO dispatcher.
 */
package cart.usecases

import app.api.CartApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.torrodex.mobileapp.domain.models.cart.MiniCart

/**
 * Try to getMiniCart from cartRepository
 */
internal class GetMiniCartUseCaseImpl(
    private val cartRepository: CartApi,
) : MiniCartFetcher {
    override suspend fun fetchMiniCart(): Flow<Result<MiniCart>> =
        flow {
            // Each collection makes a new getMiniCart request, so no value is cached between
            // collectors.
            emit(cartRepository.getMiniCart())
        }.flowOn(Dispatchers.IO)

}
