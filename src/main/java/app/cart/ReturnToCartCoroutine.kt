/*
 * Runs a return-to-cart operation as a live-data builder block by nesting flow collectors, so each
 * step starts only inside the previous step's successful emission. Control passes from invoke
 * through the main-cart add, the cart fetch and the checkout add, and ends by giving the live data
 * a source built from the refresh flow. A LOADING event goes out first, and a failure in any of
 * the three chained steps stops that branch with an ERROR event carrying the exception.
 */
package app.cart

import android.util.Log
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import tracing.toDataEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.cart.Cart
import ru.torrodex.mobileapp.presentation.ui.cart.CartViewModel

/**
 * Puts a cart item back: adds it to the main cart, reloads the main cart, adds it to the
 * checkout cart and then streams the refreshed checkout cart into the live data.
 */
class ReturnToCartCoroutine(
    private val cartItem: Cart.CartItem,
    private val viewModel: CartViewModel
) : suspend LiveDataScope<DataEvent<Cart>>.() -> Unit {

    override suspend fun invoke(resultLiveData: LiveDataScope<DataEvent<Cart>>) {
        // Emitted before any work starts, so observers see progress until the first result or
        // error arrives.
        resultLiveData.emit(DataEvent(DataEvent.Status.LOADING, null, null))
        Log.d("Cart", "Adding article ${cartItem.articleId} to cart")
        val adding = viewModel.addToMainCart.checkItemFlag(cartItem.articleId, cartItem.quantity)
        // All later steps run nested inside this collector's emit, so this call suspends until the
        // whole chain has run.
        adding.collect(AddToMainCartCollector(cartItem, viewModel, resultLiveData))
    }

    private class AddToMainCartCollector(
        private val item: Cart.CartItem,
        private val model: CartViewModel,
        private val target: LiveDataScope<DataEvent<Cart>>
    ) : FlowCollector<Result<Boolean>> {

        /**
         * Only the presence of an exception decides the branch; the Boolean payload itself is not
         * inspected.
         */
        override suspend fun emit(value: Result<Boolean>) {
            if (value.exceptionOrNull() == null) {
                Log.d("Cart", "Article {${item.articleId}} successfully added to main cart")
                val cartFlow = model.cartFetcher.fetchCart()
                // Each result the fetch flow emits starts its own checkout add, so a flow emitting
                // two results triggers two adds.
                cartFlow.collect(AddToCheckoutCollector(model, item, target))
            }
            // Exactly one of the two branches runs, because both test the same exceptionOrNull
            // value.
            value.exceptionOrNull()?.let {
                Log.e(
                    "Cart",
                    "Adding article {${item.articleId}} to main cart failed. Reason: {${it.message}}",
                    it
                )
                target.emit(DataEvent(DataEvent.Status.ERROR, null, it))
            }
        }
    }

    private class AddToCheckoutCollector(
        private val model: CartViewModel,
        private val item: Cart.CartItem,
        private val target: LiveDataScope<DataEvent<Cart>>
    ) : FlowCollector<Result<Cart>> {

        override suspend fun emit(value: Result<Cart>) {
            if (value.exceptionOrNull() == null) {
                // The fetched Cart is not used here; only the fetch's success gates the checkout
                // add.
                model.addToCheckoutCart.setItemFlag(item.articleId, item.quantity)
                    .collect(CheckoutResultCollector(item, target, model))
            }
            value.exceptionOrNull()?.let {
                target.emit(DataEvent(DataEvent.Status.ERROR, null, it))
            }
        }
    }

    private class CheckoutResultCollector(
        private val item: Cart.CartItem,
        private val target: LiveDataScope<DataEvent<Cart>>,
        private val model: CartViewModel
    ) : FlowCollector<Result<Boolean>> {

        override suspend fun emit(value: Result<Boolean>) {
            val exception = value.exceptionOrNull()

            if (exception == null) {
                Log.d("Cart", "Article {${item.articleId}} successfully added to checkout cart")

                val refreshCartFlow = model.cartRefresher.refreshCart()
                val dataEventFlow = LiveDataFlowMapper(refreshCartFlow)
                // emitSource replaces any source this scope added earlier, so repeated successes
                // leave only the latest refresh attached.
                target.emitSource(dataEventFlow.asLiveData())
            }

            exception?.let {
                Log.e(
                    "Cart",
                    "Adding article {${item.articleId}} to checkout cart failed. Reason: {${it.message}}",
                    it
                )

                // The type argument is written out because the event is stored in a local before
                // being emitted.
                val dataEvent = DataEvent<Cart>(DataEvent.Status.ERROR, null, it)
                target.emit(dataEvent)
            }
        }
    }

    /** Maps every cart result of the wrapped flow to a data event. */
    private class LiveDataFlowMapper(
        private val flow: Flow<Result<Cart>>
    ) : Flow<DataEvent<Cart>> {

        override suspend fun collect(collector: FlowCollector<DataEvent<Cart>>) {
            // Collection is lazy: the wrapped refresh flow starts only when the live data from
            // asLiveData becomes active and collects this mapper.
            flow.collect(MappingCollector(collector))
        }

        private class MappingCollector(
            private val collector: FlowCollector<DataEvent<Cart>>
        ) : FlowCollector<Result<Cart>> {

            override suspend fun emit(value: Result<Cart>) {
                // toDataEvent decides how success and failure map to event statuses.
                val dataEvent = value.toDataEvent()
                collector.emit(dataEvent)
            }
        }
    }
}
