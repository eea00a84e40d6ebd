/*
 * Adapts a flow of Result values into a flow of DataEvent values. Collecting the outer flow
 * collects the inner one through an emitter that converts each item with toDataEvent.
 */
package app.cart

import tracing.toDataEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.cart.CartAvailability

internal class CartAvailabilityFlow(
    private val cartAvailabilityFlow: Flow<Result<CartAvailability>>,
) : Flow<DataEvent<out CartAvailability>> {
    override suspend fun collect(collector: FlowCollector<DataEvent<out CartAvailability>>) {
        cartAvailabilityFlow.collect(CartAvailabilityEmitter(collector))
    }

    private class CartAvailabilityEmitter(
        private val collector: FlowCollector<DataEvent<out CartAvailability>>,
    ) : FlowCollector<Result<CartAvailability>> {
        override suspend fun emit(value: Result<CartAvailability>) {
            // Each incoming Result yields exactly one event, passed on in arrival order.
            collector.emit(value.toDataEvent())
        }
    }
}
