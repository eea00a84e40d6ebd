/*
 * Declares one suspending call whose flow wraps the list of cancellation reasons in DataEvent
 * values.
 */
package orders

import kotlinx.coroutines.flow.Flow
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.order.CancellationReason

/**
 * The reasons a user can pick when cancelling an order or a shipment.
 */
interface CancellationReasonsUseCase {
    suspend fun execute(): Flow<DataEvent<List<CancellationReason>>>
}
