/*
 * Changes an item's quantity in the main cart through one repository call wrapped in a
 * single-value flow.
 */
package cart.usecases

import app.api.CartApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ChangeItemQuantityInCartUseCaseImpl(private val cartRepository: CartApi) :
    QuantityUpdater {

    override suspend fun updateQuantity(itemId: Int, quantity: Int): Flow<Result<Boolean>> =
        flow<Result<Boolean>> {
            // Runs on Dispatchers.IO each time the flow is collected, so collecting twice sends
            // the update twice.
            emit(cartRepository.updateCartItemQuantity(CartApi.CartMode.Main, itemId, quantity))
        }.flowOn(Dispatchers.IO)
}
