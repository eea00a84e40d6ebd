/*
 * Removes one item by id from the checkout cart through a single-emission flow on Dispatchers.IO.
 */
package cart.usecases

import app.api.CartApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DeleteOneItemFromCheckoutCartUseCaseImpl(private val cartRepository: CartApi) : ItemRemover {

    override suspend fun removeItem(itemId: Int): Flow<Result<Boolean>> =
        flow<Result<Boolean>> {
            // If removeCartItem throws, the exception reaches the collector.
            emit(cartRepository.removeCartItem(CartApi.CartMode.Checkout, itemId))
        }.flowOn(Dispatchers.IO)
}
