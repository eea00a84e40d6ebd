/*
 * Each implementation wraps one repository call in a cold flow, and flowOn moves that flow to
 * Dispatchers.IO. The cancel and reason flows first emit a LOADING DataEvent, then the call's
 * Result converted by toDataEvent. Tracking emits only the mapped Result. Every collection repeats
 * the request, so collecting twice cancels or fetches twice.
 */
package orders

import app.api.OrderApi
import app.api.ReasonApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.order.CancellationReason
import ru.torrodex.mobileapp.domain.models.order.OrderTrack
import tracing.toDataEvent

/**
 * Cancels the order through the order repository: LOADING, then the result.
 */
class CancelOrderUseCaseImpl(private val orderRepository: OrderApi) : CancelOrderUseCase {
    /**
     * flowOn runs the emitting block on IO, while collectors receive the events on their own
     * dispatcher.
     */
    override suspend fun execute(orderId: String, reason: String): Flow<DataEvent<Boolean>> = flow {
        // LOADING is sent with both other fields null before the call starts, so collectors see it
        // even when the call fails.
        emit(DataEvent(DataEvent.Status.LOADING, null, null))
        // The converted Result is the second and last event, and the flow completes after it.
        emit(orderRepository.cancelOrder(orderId, reason).toDataEvent())
    }.flowOn(Dispatchers.IO)
}

/**
 * Cancels one shipment of an order through the order repository: LOADING, then the result.
 */
class CancelShipmentUseCaseImpl(private val orderRepository: OrderApi) : CancelShipmentUseCase {
    override suspend fun execute(shipmentId: String, reason: String): Flow<DataEvent<Boolean>> = flow {
        emit(DataEvent(DataEvent.Status.LOADING, null, null))
        // Same two-step order as cancelling an order, keyed by the shipment id instead.
        emit(orderRepository.cancelShipment(shipmentId, reason).toDataEvent())
    }.flowOn(Dispatchers.IO)
}

/**
 * The cancellation reasons from the dictionary repository: LOADING, then the list.
 */
class CancellationReasonsUseCaseImpl(private val reasonRepository: ReasonApi) : CancellationReasonsUseCase {
    override suspend fun execute(): Flow<DataEvent<List<CancellationReason>>> = flow {
        emit(DataEvent(DataEvent.Status.LOADING, null, null))
        // The reason list arrives as the second and last event, after LOADING.
        emit(reasonRepository.getCancellationReasons().toDataEvent())
    }.flowOn(Dispatchers.IO)
}

/**
 * The tracking of one shipment: the courier service's answer as the tracking dialog shows it. The
 * package number is left empty, so the dialog shows the shipment id.
 */
class GetOrderTrackingUseCaseImpl(private val orderRepository: OrderApi) : GetOrderTrackingUseCase {
    override suspend fun execute(shipmentId: String): Flow<Result<OrderTrack>> = flow {
        // A failed Result passes through map unchanged, so only a success is converted. For
        // example, a shipment with a null statusHistory yields an empty shipmentStatusList, with
        // the other fields copied as sent.
        emit(orderRepository.trackOrder(shipmentId).map { shipment ->
            OrderTrack(
                shipmentId = shipmentId,
                actualStatus = shipment.status,
                deliveryDate = shipment.deliveryDate,
                trackNumber = shipment.trackNumber,
                courierServiceName = shipment.deliveryCompany,
                shipmentStatusList = shipment.statusHistory.orEmpty()
            )
        })
    }.flowOn(Dispatchers.IO)
}
