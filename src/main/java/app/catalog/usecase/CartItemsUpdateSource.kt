/*
 * Sends one set of cart item changes and reports the outcome as a Boolean inside the data events
 * of the returned flow.
 */
package app.catalog.usecase;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.cart.UpdateCartItemsParams;

import kotlinx.coroutines.flow.Flow

/**
 * Returns, via the continuation, a flow of events with a boolean outcome of the cart update.
 */
interface CartItemsUpdateSource {
    suspend fun updateCartItems(updateCartItemsParams: UpdateCartItemsParams): Flow<DataEvent<Boolean>>
}
