/*
 * Loads the main cart from the repository as a single Result inside a flow run on Dispatchers.IO.
 */
package cart.usecases

import app.api.CartApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.torrodex.mobileapp.domain.models.cart.Cart

class GetCartUseCaseImpl(private val cartRepository: CartApi) : CartFetcher {

    override suspend fun fetchCart(): Flow<Result<Cart>> =
        flow<Result<Cart>> {
            // Always requests CartMode.Main, never Checkout.
            emit(cartRepository.getCart(CartApi.CartMode.Main))
        }.flowOn(Dispatchers.IO)
}
