/*
 * Exposes the checkout cart as a one-shot cold flow over CartApi.getCart.
 */
package cart.usecases

import app.api.CartApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.torrodex.mobileapp.domain.models.cart.Cart

class GetCheckoutCartUseCaseImpl(private val cartRepository: CartApi) : CartRefresher {

    /**
     * flowOn moves the repository call onto the IO dispatcher whatever context the collector uses;
     * the Result passes through unchanged.
     */
    override suspend fun refreshCart(): Flow<Result<Cart>> =
        flow<Result<Cart>> {
            // Reads the Checkout cart, the one made of the items chosen for the order.
            emit(cartRepository.getCart(CartApi.CartMode.Checkout))
        }.flowOn(Dispatchers.IO)
}
