/*
 * Declares checking a quantity for an int item id, answered with Result<Boolean>.
 */
package cart.usecases;

import kotlinx.coroutines.flow.Flow

interface QuantityChecker {
    /**
     * Same int itemId and quantity pair as QuantityUpdater takes.
     */
    suspend fun checkQuantity(itemId: Int, quantity: Int): Flow<Result<Boolean>>
}
