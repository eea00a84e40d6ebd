/*
 * Fetches one page of orders from the order API, returning the API's Result to suspending callers
 * unchanged.
 */
package orders

import app.api.OrderApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.torrodex.mobileapp.domain.models.order.Order

class OrdersListingUseCaseImpl(
    private val orderRepository: OrderApi
) : OrdersListingUseCase {
    override suspend fun fetchOrders(page: Int, pageSize: Int): Result<List<Order>> =
        withContext(Dispatchers.IO) {
            orderRepository.getOrders(page, pageSize)
        }
}
