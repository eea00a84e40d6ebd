/*
 * Changes one cart item's quantity and reports progress as DataEvent<Cart> values in a
 * LiveDataScope, using a chain of flow collectors. invoke emits LOADING and then collects the
 * main-cart update with MainCartEmitter. Each successful update collects the checkout-cart step
 * with CheckoutCartEmitter, which points the live data at the refreshed checkout cart. The main
 * emitter then points it at the freshly fetched main cart. A failure at either step emits ERROR
 * with the throwable, and the nested Flow classes only map Result<Cart> to DataEvent.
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
import ru.torrodex.mobileapp.presentation.ui.cart.CartViewModel

/**
 * Changes the quantity of an item in the main cart, then in the checkout cart,
 * and feeds the refreshed carts (or the error) into the live data scope.
 */
class CartChangeQuantityCoroutine(
    private val item: Cart.CartItem,
    private val quantity: Int,
    private val viewModel: CartViewModel
) {

    /**
     * The first LOADING event has neither data nor error, so observers see progress before any
     * update runs.
     */
    suspend operator fun invoke(liveData: LiveDataScope<DataEvent<Cart>>) {
        liveData.emit(DataEvent(DataEvent.Status.LOADING, null, null))

        Log.d(
            "Cart",
            "Changing quantity for item ${item.id} to $quantity in main cart"
        )

        val resultFlow = viewModel.quantityUpdater.updateQuantity(item.id, quantity)

        // Every Result the update flow produces goes through MainCartEmitter, so a flow that emits
        // twice runs the checkout and refresh chain twice.
        resultFlow.collect(
            MainCartEmitter(
                item, quantity, viewModel,
                liveData
            )
        )
    }

    class MainCartEmitter(
        private val item: Cart.CartItem,
        private val quantity: Int,
        private val viewModel: CartViewModel,
        private val liveData: LiveDataScope<DataEvent<Cart>>
    ) : FlowCollector<Result<Boolean>> {

        /**
         * Only one of onSuccess and onFailure runs for a given Result, and the Boolean payload is
         * ignored, so a successful false still proceeds.
         */
        override suspend fun emit(result: Result<Boolean>) {
            result.onSuccess {
                Log.d(
                    "Cart",
                    "Successfully changed quantity for item ${item.id} to $quantity in main cart"
                )

                val resultFlow = viewModel.quantityChecker.checkQuantity(item.id, quantity)

                // collect suspends until the checkout flow completes, so the checkout step
                // finishes before the main cart fetch is started.
                resultFlow.collect(
                    CheckoutCartEmitter(
                        item, quantity, viewModel,
                        liveData
                    )
                )

                val refreshResultFlow = viewModel.cartFetcher.fetchCart()

                val dataFlow = MainCartFlow(refreshResultFlow)

                // emitSource drops any source added earlier, including the checkout-cart source,
                // so from here observers follow the main cart fetch.
                liveData.emitSource(dataFlow.asLiveData())
            }

            result.onFailure { error ->
                Log.e(
                    "Cart",
                    "Changing quantity for item ${item.id} to $quantity in main cart failed. Reason: ${error.message}",
                    error
                )

                // On failure the checkout step and the refresh are skipped, and the event carries
                // null data.
                liveData.emit(DataEvent(DataEvent.Status.ERROR, null, error))
            }
        }

        /**
         * Nothing upstream runs until asLiveData gains an active observer and collects this
         * wrapper.
         */
        class MainCartFlow(private val flow: Flow<Result<Cart>>) : Flow<DataEvent<Cart>> {

            override suspend fun collect(collector: FlowCollector<DataEvent<Cart>>) {
                flow.collect(MainCartFlowCollector(collector))
            }

            class MainCartFlowCollector(
                private val collector: FlowCollector<DataEvent<Cart>>
            ) : FlowCollector<Result<Cart>> {

                /**
                 * Results are mapped one to one and in order through toDataEvent.
                 */
                override suspend fun emit(value: Result<Cart>) {
                    val result = value.toDataEvent()

                    collector.emit(result)
                }

            }

        }

        class CheckoutCartEmitter(
            private val item: Cart.CartItem,
            private val quantity: Int,
            private val viewModel: CartViewModel,
            private val liveData: LiveDataScope<DataEvent<Cart>>
        ) : FlowCollector<Result<Boolean>> {

            /**
             * An ERROR emitted here does not stop MainCartEmitter, which still fetches the main
             * cart and swaps the source once this collection returns.
             */
            override suspend fun emit(result: Result<Boolean>) {
                result.onSuccess {
                    Log.d(
                        "Cart",
                        "Successfully changed quantity for item ${item.id} to $quantity in checkout cart"
                    )

                    val refreshResultFlow = viewModel.cartRefresher.refreshCart()

                    val dataFlow = CheckoutCartFlow(refreshResultFlow)

                    liveData.emitSource(dataFlow.asLiveData())
                }

                result.onFailure { error ->
                    Log.e(
                        "Cart",
                        "Changing quantity for item ${item.id} to $quantity in checkout cart failed. Reason: ${error.message}",
                        error
                    )

                    liveData.emit(DataEvent(DataEvent.Status.ERROR, null, error))
                }
            }

            /**
             * Applies the same mapping as MainCartFlow, but over the checkout-cart refresh
             * results.
             */
            class CheckoutCartFlow(private val flow: Flow<Result<Cart>>) : Flow<DataEvent<Cart>> {

                override suspend fun collect(collector: FlowCollector<DataEvent<Cart>>) {
                    flow.collect(CheckoutCartFlowCollector(collector))
                }

                class CheckoutCartFlowCollector(
                    private val collector: FlowCollector<DataEvent<Cart>>
                ) : FlowCollector<Result<Cart>> {

                    override suspend fun emit(value: Result<Cart>) {
                        val result = value.toDataEvent()

                        collector.emit(result)
                    }

                }

            }

        }

    }

}
