/*
 * Declares a suspending fetch of one page by number and size, returning a Result.
 */
package orders

import ru.torrodex.mobileapp.domain.models.order.Order

/**
 * One page of the user's orders.
 */
interface OrdersListingUseCase {
    suspend fun fetchOrders(page: Int, pageSize: Int): Result<List<Order>>
}
