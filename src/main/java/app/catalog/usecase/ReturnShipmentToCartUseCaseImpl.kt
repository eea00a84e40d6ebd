/*
 * Applies a cart-item update as a flow of LOADING followed by the converted Boolean result, with
 * the request made on Dispatchers.IO when collected.
 */
package app.catalog.usecase

import app.api.CartApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.cart.UpdateCartItemsParams
import tracing.toDataEvent

class ReturnShipmentToCartUseCaseImpl(
    private val cartRepository: CartApi
) : CartItemsUpdateSource {
    override suspend fun updateCartItems(params: UpdateCartItemsParams): Flow<DataEvent<Boolean>> {
        return flow<DataEvent<Boolean>> {
            emit(DataEvent(DataEvent.Status.LOADING, null, null))
            // The mode is fixed to CartApi.CartMode.Checkout, so the given params always go to
            // that cart mode, whatever the caller passes.
            emit(cartRepository.updateCartItems(CartApi.CartMode.Checkout, params).toDataEvent())
        }.flowOn(Dispatchers.IO)
    }
}
