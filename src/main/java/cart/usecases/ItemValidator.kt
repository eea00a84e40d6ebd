/*
 * Declares validating one item by string id; Boolean Result in a flow.
 */
package cart.usecases;

import kotlinx.coroutines.flow.Flow

interface ItemValidator {
    /**
     * Takes a String item id, like ItemDeleter.
     */
    suspend fun validateItem(itemId: String): Flow<Result<Boolean>>
}
