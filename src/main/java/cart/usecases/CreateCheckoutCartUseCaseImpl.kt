/*
 * Sends cart item update params to the repository and returns its String Result through a one-item
 * flow executed on Dispatchers.IO.
 */
package cart.usecases

import app.api.CartApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.torrodex.mobileapp.domain.models.cart.UpdateCartItemsParams

class CreateCheckoutCartUseCaseImpl(private val cartRepository: CartApi) : CartItemsIdUpdater {

    override suspend fun updateItemIds(params: UpdateCartItemsParams): Flow<Result<String>> =
        flow<Result<String>> {
            // The params object is passed on unchanged, and the String comes from
            // createCartUpdate.
            emit(cartRepository.createCartUpdate(params))
        }.flowOn(Dispatchers.IO)
}
