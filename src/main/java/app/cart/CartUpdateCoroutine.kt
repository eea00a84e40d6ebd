/*
 * Runs a cart-items update inside a LiveDataScope. invoke emits a loading event, builds update
 * params from the items and collects the updater's flow through a collector. When that flow
 * reports success, the collector takes the view model's cart refresh flow, converts each Result to
 * a DataEvent, wraps it as LiveData and adds it to the same scope with emitSource. When the flow
 * reports an error, the collector emits an error event instead.
 */
package app.cart

import android.util.Log
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tracing.toDataEvent
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.cart.Cart
import ru.torrodex.mobileapp.domain.models.cart.UpdateCartItemsParams
import ru.torrodex.mobileapp.presentation.ui.cart.CartViewModel
import status.DataEventStatus

class CartUpdateCoroutine(
    private val items: List<UpdateCartItemsParams.CartItemUpdateData>,
    private val viewModel: CartViewModel
) {

    /**
     * LOADING is emitted before the request starts, so observers see progress first. The call
     * suspends until the updater's flow completes, because collect returns only then.
     */
    suspend operator fun invoke(scope: LiveDataScope<DataEvent<Cart>>) {
        scope.emit(DataEvent(DataEvent.Status.LOADING, null, null))
        val params = UpdateCartItemsParams(items)
        Log.d("Cart", "Updating cart with items $params")
        viewModel.cartItemsUpdater.updateItems(params).collect(
            CartUpdateCollector(params, scope, viewModel)
        )
    }

    private class CartUpdateCollector(
        private val params: UpdateCartItemsParams,
        private val scope: LiveDataScope<DataEvent<Cart>>,
        private val model: CartViewModel
    ) : FlowCollector<DataEvent<Boolean>> {

        /**
         * Every upstream event goes to handleResult. Statuses that are neither success nor error
         * produce no emission.
         */
        override suspend fun emit(value: DataEvent<Boolean>) {
            handleResult(value)
        }

        suspend fun handleResult(event: DataEvent<Boolean>) {
            if (DataEventStatus.isSuccess(event)) {
                Log.d("Cart", "Cart successfully updated with items $params")
                val cartFlow = CartUpdateFlow(model.cartRefresher.refreshCart())
                    .asLiveData()
                // emitSource replaces any source added earlier, so a second success event would
                // swap in a fresh refresh flow.
                scope.emitSource(cartFlow)
            }
            if (DataEventStatus.isError(event)) {
                // An error event is expected to carry its error; the !! throws if it is null.
                val error = event.error!!
                Log.e("Cart", "Failed to update cart with items $params", error)
                // In LiveDataScope, emit also detaches a source previously added with emitSource.
                scope.emit(DataEvent(DataEvent.Status.ERROR, null, error))
            }
        }

    }

    // Maps every cart result of the upstream flow to a DataEvent.
    private class CartUpdateFlow(
        private val upstream: Flow<Result<Cart>>
    ) : Flow<DataEvent<Cart>> {
        /**
         * The flow is cold: refreshCart's flow is collected only when the LiveData made by
         * asLiveData becomes active.
         */
        override suspend fun collect(collector: FlowCollector<DataEvent<Cart>>) {
            upstream.collect(
                CartUpdateFlowCollector(collector)
            )
        }
    }

    private class CartUpdateFlowCollector(
        private val downstream: FlowCollector<DataEvent<Cart>>
    ) : FlowCollector<Result<Cart>> {
        /**
         * Each Result is mapped one-to-one to a DataEvent and passed on without buffering.
         */
        override suspend fun emit(value: Result<Cart>) {
            val event = value.toDataEvent()
            downstream.emit(event)
        }
    }

}
