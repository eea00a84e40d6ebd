/*
 * Declares one suspending call that takes a shipment id and yields a flow of Result values.
 */
package orders

import kotlinx.coroutines.flow.Flow
import ru.torrodex.mobileapp.domain.models.order.OrderTrack

/**
 * The tracking state of one shipment.
 */
interface GetOrderTrackingUseCase {
    suspend fun execute(shipmentId: String): Flow<Result<OrderTrack>>
}
