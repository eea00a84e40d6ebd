/*
 * Returns shipment items to the cart by wrapping them in UpdateCartItemsParams and routing the use
 * case's flow, as LiveData, into the caller's scope.
 */
package checkout.ordering

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.cart.UpdateCartItemsParams
import ru.torrodex.mobileapp.presentation.ui.checkout.OrderingViewModel

suspend fun OrderingViewModel.putShipmentBackToCart(
    items: List<UpdateCartItemsParams.CartItemUpdateData>,
    collector: LiveDataScope<DataEvent<Boolean>>
) {
    // An empty list emits nothing, so the collector gets no value.
    if (items.isEmpty()) {
        return
    }
    // emitSource keeps forwarding later values of this LiveData until another source is emitted or
    // the scope ends.
    collector.emitSource(
        returnShipmentToCartUseCase.updateCartItems(UpdateCartItemsParams(items))
            .asLiveData()
    )
}
