/*
 * Reports an order cancellation to the details fragment's analytics; it is launched after a
 * successful cancellation result.
 */
package ordershistory

import ru.torrodex.mobileapp.domain.models.order.Order
import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.OrderDetailsFragment

class OrderSubmitCoroutine(
    private val fragment: OrderDetailsFragment,
    private val order: Order
) {

    suspend fun invokeSuspend() {
        fragment.analytics.cancelOrder(order)
    }
}
