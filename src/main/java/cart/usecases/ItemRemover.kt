/*
 * Declares removing an item by int id, with a Boolean Result.
 */
package cart.usecases;

import kotlinx.coroutines.flow.Flow

interface ItemRemover {
    /**
     * Removes one item by int id; ItemIdsRemover handles lists.
     */
    suspend fun removeItem(itemId: Int): Flow<Result<Boolean>>
}
