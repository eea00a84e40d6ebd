/*
 * Declares sending UpdateCartItemsParams and receiving a flow of Result wrapping a String instead
 * of a Boolean.
 */
package cart.usecases;

import kotlinx.coroutines.flow.Flow
import ru.torrodex.mobileapp.domain.models.cart.UpdateCartItemsParams;

interface CartItemsIdUpdater {
    /**
     * Same input as CartItemsUpdater, but the result carries a String.
     */
    suspend fun updateItemIds(updateCartItemsParams: UpdateCartItemsParams): Flow<Result<String>>
}
