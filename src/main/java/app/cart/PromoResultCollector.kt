/*
 * Turns promo code validation results into cart events. A success refetches the cart and streams
 * it into the LiveData, and a failure emits an error event. The nested mapper wraps the downstream
 * collector, so each fetched Result<Cart> becomes a DataEvent as it arrives.
 */
package app.cart

import android.util.Log
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.dataevent.core.DataEvent
import tracing.toDataEvent
import ru.torrodex.mobileapp.domain.models.cart.Cart
import ru.torrodex.mobileapp.presentation.ui.cart.CartViewModel

internal class PromoResultCollector(
    private val promoCode: String,
    private val liveData: LiveDataScope<DataEvent<Cart>>,
    private val viewModel: CartViewModel
) : FlowCollector<Result<Boolean>> {

    override suspend fun emit(value: Result<Boolean>) {
        // A null exception marks success, and the Boolean inside the result is never inspected.
        val ex = value.exceptionOrNull()
        if (ex == null) {
            Log.d("Cart", "Promo code $promoCode successfully applied to cart")
            val flow = viewModel.cartFetcher.fetchCart()
            val mapper = PromoEventFlowMapper(flow)
            val fetchedCart = mapper.asLiveData()
            // emitSource makes the LiveData follow the fetched cart and drops any source that was
            // added earlier.
            liveData.emitSource(fetchedCart)
        } else {
            Log.e("Cart", "Failed to apply promo code $promoCode. Reason: ${ex.message}", ex)
            // The error event carries the exception and no cart.
            liveData.emit(DataEvent(DataEvent.Status.ERROR, null, ex))
        }
    }

    // Turns each fetched cart result into a DataEvent.
    class PromoEventFlowMapper(
        private val flow: Flow<Result<Cart>>
    ) : Flow<DataEvent<out Cart>> {
        override suspend fun collect(collector: FlowCollector<DataEvent<out Cart>>) {
            flow.collect(MappedEventCollector(collector))
        }

        class MappedEventCollector(private val collector: FlowCollector<DataEvent<out Cart>>) :
            FlowCollector<Result<Cart>> {
            override suspend fun emit(value: Result<Cart>) {
                collector.emit(value.toDataEvent())
            }
        }
    }

}
