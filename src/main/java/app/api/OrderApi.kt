package app.api;

import ru.torrodex.mobileapp.domain.models.order.CheckoutOrderResponseData;
import ru.torrodex.mobileapp.domain.models.order.Order;
import ru.torrodex.mobileapp.domain.models.order.TrackOrderResultShipment;
import ru.torrodex.mobileapp.domain.models.payments.OnlinePaymentRequestParamsGiftCards;

/**
 * getOrders pages by currentPage and limitPage. Cancel and return both take an order id plus a
 * reason string. checkoutOrder also takes gift cards as a list.
 */
interface OrderApi {
    /**
     * Gets list of orders.
     */
    suspend fun getOrders(currentPage: Int, limitPage: Int): Result<List<Order>>

    /**
     * Cancels order.
     */
    suspend fun cancelOrder(orderId: String, reason: String): Result<Boolean>

    /**
     * Initiates returns.
     */
    suspend fun cancelShipment(orderId: String, reason: String): Result<Boolean>

    /**
     * Gets order details.
     */
    suspend fun getOrder(orderId: String): Result<Order>

    /**
     * Checkout an order.
     */
    suspend fun createOrder(cartId: String, addressId: String, paymentId: String?, giftCardsList: List<OnlinePaymentRequestParamsGiftCards>?): Result<CheckoutOrderResponseData>

    /**
     * Tracking yields one TrackOrderResultShipment for the given order id.
     */
    suspend fun getOrderTracking(orderId: String): Result<TrackOrderResultShipment>
}
