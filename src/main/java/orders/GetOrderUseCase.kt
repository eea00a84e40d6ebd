/*
 * Delegates to OrderApi.getOrder and returns its Result unchanged, choosing no dispatcher itself.
 */
package orders

import app.api.OrderApi
import ru.torrodex.mobileapp.domain.models.order.Order

/**
 * Loads one order by its id, for the order-placed screen.
 */
class GetOrderUseCase(private val orderRepository: OrderApi) {
    suspend operator fun invoke(orderId: String): Result<Order> = orderRepository.getOrder(orderId)
}
