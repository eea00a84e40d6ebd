/*
 * Removes the listed items from the checkout cart by wrapping their ids in DeleteCartItemsParams
 * and emitting the repository's one Result on Dispatchers.IO.
 */
package cart.usecases

import app.api.CartApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.torrodex.mobileapp.domain.models.cart.DeleteCartItemsParams

class DeleteFromCheckoutCartUseCaseImpl(private val cartRepository: CartApi) : ItemIdsRemover {

    override suspend fun removeItems(itemIds: List<Int>): Flow<Result<Boolean>> =
        flow {
            // Built inside the flow, so a new params object is created on each collection.
            val params = DeleteCartItemsParams(itemIds)
            emit(cartRepository.deleteCartItems(CartApi.CartMode.Checkout, params))
        }.flowOn(Dispatchers.IO)
}
