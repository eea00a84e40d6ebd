/*
 * Changes an item's quantity in the checkout cart through one repository call, wrapped in a
 * single-emission flow on Dispatchers.IO.
 */
package cart.usecases

import app.api.CartApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ChangeItemQuantityInCheckoutCartUseCaseImpl(private val cartRepository: CartApi) :
    QuantityChecker {

    override suspend fun checkQuantity(itemId: Int, quantity: Int): Flow<Result<Boolean>> =
        flow {
            // Nothing runs until collection, and each collection repeats the call.
            emit(cartRepository.updateCartItemQuantity(CartApi.CartMode.Checkout, itemId, quantity))
        }.flowOn(Dispatchers.IO)
}
