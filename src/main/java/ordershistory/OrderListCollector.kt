/*
 * Submits one PagingData of orders to the orders fragment's adapter from a coroutine, since
 * submitData is a suspend call.
 */
package ordershistory

import androidx.paging.PagingData
import ru.torrodex.mobileapp.domain.models.order.Order
import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.OrdersFragment

class OrderListCollector(
    private val fragment: OrdersFragment,
    private val value: PagingData<Order>
) {

    suspend fun invokeSuspend() {
        fragment.ordersAdapter.submitData(value)
    }
}
