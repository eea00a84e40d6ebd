/*
 * Declares setting a flag value for an sku; Result<Boolean> comes back.
 */
package cart.usecases;

import kotlinx.coroutines.flow.Flow

interface ItemFlagSetter {
    /**
     * Same sku and itemFlag pair as ItemFlagChecker takes.
     */
    suspend fun setItemFlag(sku: String, itemFlag: Int): Flow<Result<Boolean>>
}
