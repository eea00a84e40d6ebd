/*
 * Declares checking a flag value for an sku, answered with Result<Boolean>.
 */
package cart.usecases;

import kotlinx.coroutines.flow.Flow

interface ItemFlagChecker {
    /**
     * sku and itemFlag are both passed; ItemFlagSetter takes the same pair.
     */
    suspend fun checkItemFlag(sku: String, itemFlag: Int): Flow<Result<Boolean>>
}
