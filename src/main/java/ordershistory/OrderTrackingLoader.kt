/*
 * Loads tracking for one order: runs the view model's tracking use case with the order id and
 * collects its flow, converting each emitted Result into a DataEvent that is set on the view
 * model's LiveData.
 */
package ordershistory

import kotlinx.coroutines.flow.FlowCollector
import tracing.toDataEvent
import ru.torrodex.mobileapp.domain.models.order.OrderTrack
import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.OrderTrackingViewModel

class OrderTrackingLoader(
    private val viewModel: OrderTrackingViewModel,
    private val orderId: String
) {

    suspend fun invokeSuspend() {
        viewModel.statusLiveData
        val flow = viewModel.getOrderTrackingUseCase.execute(orderId)
        flow.collect(TrackingCollector(viewModel))
    }

    class TrackingCollector(
        private val viewModel: OrderTrackingViewModel
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            val result = value as Result<OrderTrack>
            val dataEvent = result.toDataEvent()
            // setValue must run on the main thread.
            viewModel.dataEventLiveData.setValue(dataEvent)
        }
    }
}
