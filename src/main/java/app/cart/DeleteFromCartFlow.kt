/*
 * Deletes items from the cart and then streams the refreshed cart into a LiveData scope as
 * DataEvent values. deleteFromCart emits LOADING and collects the remover's flow with
 * DeleteFromCartCollector. On success, that collector asks for a cart refresh and attaches the
 * mapped refresh flow to the scope with emitSource, so later events come from that flow. On
 * failure, it emits ERROR. DeleteFromCartMapFlow and DeleteFromCartMapCollector wrap the refresh
 * flow so that each Result<Cart> reaches the LiveData as one DataEvent.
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
import ru.torrodex.mobileapp.domain.models.cart.Cart.CartItem
import ru.torrodex.mobileapp.presentation.ui.cart.CartViewModel

internal object DeleteFromCartFlow {

    private const val TAG = "Cart"

    suspend fun LiveDataScope<DataEvent<Cart>>.deleteFromCart(
        items: List<CartItem>,
        viewModel: CartViewModel
    ) {
        // LOADING is emitted even when items is empty, so the remover is called with an empty id
        // list in that case.
        emit(DataEvent(DataEvent.Status.LOADING, null, null))

        val itemIds = items.map { it.id }

        Log.d(TAG, "Deleting items $itemIds from cart")

        viewModel.itemIdsRemover.removeItems(itemIds).collect(
            DeleteFromCartCollector(itemIds, this, viewModel)
        )
    }

    class DeleteFromCartCollector(
        private val itemIds: List<Int>,
        private val resultLiveData: LiveDataScope<DataEvent<Cart>>,
        private val viewModel: CartViewModel
    ) : FlowCollector<Result<Boolean>> {
        override suspend fun emit(value: Result<Boolean>) {
            value.onSuccess {
                Log.d(TAG, "Successfully deleted items $itemIds from cart")

                // The refresh is requested only after a successful removal, and the returned flow
                // is collected only through the LiveData built below.
                val refreshedCartData = viewModel.cartRefresher.refreshCart()

                // emitSource makes the scope follow the mapped refresh flow, and a later emit or
                // emitSource on this scope detaches that source.
                resultLiveData.emitSource(
                    DeleteFromCartMapFlow(refreshedCartData)
                        .asLiveData()
                )
            }

            value.onFailure { t ->
                Log.e(
                    TAG,
                    "Failed to delete items $itemIds from cart. Reason: ${t.message}",
                    t
                )

                resultLiveData.emit(DataEvent(DataEvent.Status.ERROR, null, t))
            }
        }
    }

    /** Maps each cart result of the upstream flow to a [DataEvent]. */
    class DeleteFromCartMapFlow(
        private val upstream: Flow<Result<Cart>>
    ) : Flow<DataEvent<Cart>> {
        /**
         * Each collect call subscribes to upstream anew, with the downstream collector wrapped for
         * mapping.
         */
        override suspend fun collect(collector: FlowCollector<DataEvent<Cart>>) {
            upstream.collect(DeleteFromCartMapCollector(collector))
        }
    }

    class DeleteFromCartMapCollector(
        private val collector: FlowCollector<DataEvent<Cart>>
    ) : FlowCollector<Result<Cart>> {
        override suspend fun emit(value: Result<Cart>) {
            // Each upstream result becomes exactly one event, and toDataEvent performs the
            // conversion.
            collector.emit(value.toDataEvent())
        }
    }
}
