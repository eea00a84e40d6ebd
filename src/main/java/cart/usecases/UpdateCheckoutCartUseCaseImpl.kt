/*
 * Updates checkout cart items through CartApi and reports progress as DataEvents: a LOADING event
 * first, then the update result converted by toDataEvent.
 */
package cart.usecases

import app.api.CartApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.cart.UpdateCartItemsParams
import tracing.toDataEvent

/**
 * Emits a loading event, then the result of updating the checkout cart items
 */
internal class UpdateCheckoutCartUseCaseImpl(
    private val cartRepository: CartApi,
) : CartItemsUpdater {

    override suspend fun updateItems(
        params: UpdateCartItemsParams,
    ): Flow<DataEvent<Boolean>> {

        return flow {
            // LOADING is emitted before the request starts, so a collector can show progress while
            // the update is in flight.
            emit(DataEvent(DataEvent.Status.LOADING, null, null))
            val resultAdd = cartRepository.updateCartItems(
                mode = CartApi.CartMode.Checkout,
                params = params
            ).toDataEvent()
            // This is the second and last value the flow emits.
            emit(resultAdd)
        }.flowOn(Dispatchers.IO)
    }


}
