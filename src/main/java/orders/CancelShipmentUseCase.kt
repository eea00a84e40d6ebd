/*
 * Declares a suspending cancel call for one shipment that answers with a flow of DataEvent
 * booleans.
 */
package orders

import kotlinx.coroutines.flow.Flow
import ru.torrodex.dataevent.core.DataEvent

/**
 * Cancels one shipment (parcel) of an order for the given reason; emits loading, then the result.
 */
interface CancelShipmentUseCase {
    suspend fun execute(shipmentId: String, reason: String): Flow<DataEvent<Boolean>>
}
