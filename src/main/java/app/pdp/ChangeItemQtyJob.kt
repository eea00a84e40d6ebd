/*
 * Changes the quantity of one cart item and reports the outcome as DataEvent values into a
 * LiveDataScope. It emits LOADING first, then collects the use case's flow of Result values
 * through a private collector. Each success becomes a SUCCESS event holding the Boolean, and each
 * failure is logged and becomes an ERROR event holding the throwable.
 */
package app.pdp

import android.util.Log
import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.presentation.ui.pdp.ProductDetailsViewModel

/**
 * Because the class is a suspending function of the scope, the caller supplies the LiveDataScope
 * and the job only emits into it.
 */
class ChangeItemQtyJob(
    private val itemId: Int,
    private val quantity: Int,
    private val viewModel: ProductDetailsViewModel
) : suspend (LiveDataScope<DataEvent<Boolean>>) -> Unit {
    override suspend operator fun invoke(collector: LiveDataScope<DataEvent<Boolean>>) {
        collector.emit(DataEvent(DataEvent.Status.LOADING, null, null))
        Log.d("PDP", "Changing cart item $itemId quantity to $quantity")

        val flow = viewModel.changeItemQuantityInCartUseCase.updateQuantity(itemId, quantity)
        // The item id and quantity are passed to the collector only so that its log messages can
        // name them.
        flow.collect(ChangeItemQtyCollector(itemId, quantity, collector))
    }

    private class ChangeItemQtyCollector(
        private val itemId: Int,
        private val quantity: Int,
        private val liveData: LiveDataScope<DataEvent<Boolean>>
    ) : FlowCollector<Result<Boolean>> {

        override suspend fun emit(result: Result<Boolean>) {
            result.onSuccess {
                Log.d(
                    "PDP",
                    "Quantity for item $itemId changed successfully to $quantity"
                )
                liveData.emit(
                    DataEvent(
                        DataEvent.Status.SUCCESS,
                        it,
                        null
                    )
                )
            }

            // Only one of onSuccess and onFailure runs for a given Result, so each flow value
            // produces one event.
            result.onFailure {
                Log.e(
                    "PDP",
                    "Failed to change cart item $itemId quantity to $quantity. Reason: " + it.message,
                    it
                )
                liveData.emit(DataEvent(DataEvent.Status.ERROR, null, it))
            }
        }
    }
}
