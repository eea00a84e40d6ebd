/*
 * Declares a suspending cancel call whose flow reports progress and result as DataEvent booleans.
 */
package orders

import kotlinx.coroutines.flow.Flow
import ru.torrodex.dataevent.core.DataEvent

/**
 * Cancels a whole order for the given reason; emits loading, then the result.
 */
interface CancelOrderUseCase {
    suspend fun execute(orderId: String, reason: String): Flow<DataEvent<Boolean>>
}
