/*
 * Declares deleting one item by string id, answered with Result<Unit>.
 */
package cart.usecases;

import kotlinx.coroutines.flow.Flow

interface ItemDeleter {
    /**
     * itemId is a String here, unlike the int ids in QuantityUpdater.
     */
    suspend fun deleteItem(itemId: String): Flow<Result<Unit>>
}
