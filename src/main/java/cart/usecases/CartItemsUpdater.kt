/*
 * Declares applying UpdateCartItemsParams; the outcome flows back as DataEvent<Boolean> values,
 * each carrying a status.
 */
package cart.usecases;

import kotlinx.coroutines.flow.Flow
import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.cart.UpdateCartItemsParams;

interface CartItemsUpdater {
    /**
     * The only use case here whose result is wrapped in DataEvent.
     */
    suspend fun updateItems(updateCartItemsParams: UpdateCartItemsParams): Flow<DataEvent<Boolean>>
}
