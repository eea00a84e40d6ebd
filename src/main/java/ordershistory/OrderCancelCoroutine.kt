/*
 * Cancels an order: runs the view model's cancel-order use case with the order id and reason,
 * collects its flow, and sets each emitted event on the given result LiveData.
 */
package ordershistory

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.order.Order
import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.OrdersViewModel

class OrderCancelCoroutine(
    private val viewModel: OrdersViewModel,
    private val order: Order,
    private val reason: String,
    private val result: MutableLiveData<DataEvent<Boolean>>
) {

    suspend fun invokeSuspend() {
        val useCase = viewModel.cancelOrderUseCase
        // A null order id is passed on as an empty string.
        val orderId = order.orderId ?: ""
        val flow = useCase.execute(orderId, reason)
        flow.collect(CancelResultCollector(result))
    }

    class CancelResultCollector(
        private val result: MutableLiveData<DataEvent<Boolean>>
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            val evt = value as DataEvent<Boolean>
            // LiveData.setValue must be called on the main thread.
            result.setValue(evt)
        }
    }
}
