/*
 * Declares removing a list of int item ids, answered with Result<Boolean>.
 */
package cart.usecases;

import kotlinx.coroutines.flow.Flow

interface ItemIdsRemover {
    /**
     * Takes a list of int ids, so several items go in one call.
     */
    suspend fun removeItems(itemIds: List<Int>): Flow<Result<Boolean>>
}
