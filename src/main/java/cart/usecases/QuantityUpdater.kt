/*
 * Declares setting an item's quantity by int id; Result<Boolean> comes back.
 */
package cart.usecases;

import kotlinx.coroutines.flow.Flow

interface QuantityUpdater {
    /**
     * itemId is an int here, unlike ItemDeleter's String id.
     */
    suspend fun updateQuantity(itemId: Int, quantity: Int): Flow<Result<Boolean>>
}
