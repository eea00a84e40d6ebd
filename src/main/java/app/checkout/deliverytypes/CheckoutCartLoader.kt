/*
 * Refreshes the checkout cart and pushes every result the refresh flow emits, success or failure,
 * into the view model's eventSource as a data event.
 */
package app.checkout.deliverytypes

import tracing.toDataEvent
import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.mobileapp.domain.models.cart.Cart
import ru.torrodex.mobileapp.presentation.ui.checkout.deliverytypes.DeliveryTypesViewModel

object CheckoutCartLoader {
    class CartLoadObserver(private val viewModel: DeliveryTypesViewModel) : FlowCollector<Result<Cart>> {
        override suspend fun emit(value: Result<Cart>) {
            viewModel.eventSource.value = value.toDataEvent()
        }
    }

    /**
     * Suspends until the refreshCart flow completes, since collect returns only then.
     */
    suspend fun DeliveryTypesViewModel.loadCheckoutCart() {
        getCheckoutCartUseCase.refreshCart().collect(CartLoadObserver(this))
    }
}
