/*
 * Cancels one shipment of an order: runs the view model's cancel-shipment use case with the
 * shipping group's external id and the reason, and sets each event its flow emits on the result
 * LiveData.
 */
package ordershistory

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.order.OrderShippingGroup
import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.OrdersViewModel

class ShipmentCancelCoroutine(
    private val viewModel: OrdersViewModel,
    private val shippingGroup: OrderShippingGroup,
    private val reason: String,
    private val result: MutableLiveData<DataEvent<Boolean>>
) {

    suspend fun invokeSuspend() {
        val useCase = viewModel.cancelShipmentUseCase
        // A null external id is passed on as an empty string.
        val exId = shippingGroup.shipmentExternalId ?: ""
        val flow = useCase.execute(exId, reason)
        flow.collect(ShipmentCancelCollector(result))
    }

    class ShipmentCancelCollector(
        private val result: MutableLiveData<DataEvent<Boolean>>
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            val evt = value as DataEvent<Boolean>
            // setValue must run on the main thread.
            result.setValue(evt)
        }
    }
}
