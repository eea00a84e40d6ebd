/*
 * Creates a checkout cart from the checked items of a cart and reports progress as DataEvent
 * values into a LiveData scope. createCheckoutCart keeps the checked items, turns each into an id
 * and quantity pair, emits LOADING and then collects the updater's flow. CheckoutCartCollector
 * turns each Result from that flow into a SUCCESS event carrying the new cart id, or an ERROR
 * event carrying the throwable. When no item is checked, nothing is emitted at all.
 */
package app.cart

import android.util.Log
import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.cart.Cart
import ru.torrodex.mobileapp.domain.models.cart.Cart.CartItem
import ru.torrodex.mobileapp.domain.models.cart.UpdateCartItemsParams
import ru.torrodex.mobileapp.domain.models.cart.UpdateCartItemsParams.CartItemUpdateData
import ru.torrodex.mobileapp.presentation.ui.cart.CartViewModel

internal object CreateCheckoutCartFlow {

    private const val TAG = "Cart"

    suspend fun LiveDataScope<DataEvent<String>>.createCheckoutCart(
        cart: Cart,
        viewModel: CartViewModel
    ) {
        val checkedItems = cart.items.filter { it.isChecked }

        val data = checkedItems.map {
            CartItemUpdateData(it.id, it.quantity)
        }

        // With no checked items the scope emits nothing, not even LOADING, so observers keep
        // whatever value they last saw.
        if (data.isNotEmpty()) {
            emit(DataEvent(DataEvent.Status.LOADING, null, null))

            Log.d(TAG, "Creating secondary cart from items ${checkedItems.map { it.id }}")

            viewModel.cartItemsIdUpdater.updateItemIds(UpdateCartItemsParams(data))
                .collect(CheckoutCartCollector(checkedItems, this))
        }
    }

    /**
     * Receives every Result the updater flow produces and writes one event per result into the
     * scope, since onSuccess and onFailure never both run.
     */
    class CheckoutCartCollector(
        private val checkedItems: List<CartItem>,
        private val resultLiveData: LiveDataScope<DataEvent<String>>
    ) : FlowCollector<Result<String>> {
        override suspend fun emit(value: Result<String>) {
            value.onSuccess { cartId ->
                Log.d(
                    TAG,
                    "Secondary cart from items ${checkedItems.map { it.id }} created successfully"
                )

                resultLiveData.emit(DataEvent(DataEvent.Status.SUCCESS, cartId, null))
            }

            value.onFailure { t ->
                Log.e(
                    TAG,
                    "Failed to create secondary cart from items ${checkedItems.map { it.id }}. Reason: ${t.message}",
                    t
                )

                // The ERROR event carries the throwable and no cart id.
                resultLiveData.emit(DataEvent(DataEvent.Status.ERROR, null, t))
            }
        }
    }
}
