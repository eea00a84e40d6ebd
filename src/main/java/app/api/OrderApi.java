package app.api;

import java.util.List;

import ru.torrodex.mobileapp.domain.models.order.CheckoutOrderResponseData;
import ru.torrodex.mobileapp.domain.models.order.Order;
import ru.torrodex.mobileapp.domain.models.order.TrackOrderResultShipment;
import ru.torrodex.mobileapp.domain.models.payments.OnlinePaymentRequestParamsGiftCards;
import vb.i_2;
import zb.d_2;

/**
 * getOrders pages by currentPage and limitPage. Cancel and return both take an order id plus a
 * reason string. checkoutOrder also takes gift cards as a list.
 */
public interface OrderApi {
    /**
     * Gets list of orders.
     */
    Object getOrders(int currentPage, int limitPage, d_2<? super i_2<? extends List<Order>>> _completion);

    /**
     * Cancels order.
     */
    Object cancelOrder(String orderId, String reason, d_2<? super i_2<Boolean>> _completion);

    /**
     * Initiates returns.
     */
    Object returnOrder(String orderId, String reason, d_2<? super i_2<Boolean>> _completion);

    /**
     * Gets order details.
     */
    Object getOrder(String orderId, d_2<? super i_2<Order>> _completion);

    /**
     * Checkout an order.
     */
    Object checkoutOrder(String checkoutData, String phoneNumber, String paymentTender,
            List<OnlinePaymentRequestParamsGiftCards> giftCards,
            d_2<? super i_2<CheckoutOrderResponseData>> _completion);

    /**
     * Tracking yields one TrackOrderResultShipment for the given order id.
     */
    Object trackOrder(String orderId, d_2<? super i_2<TrackOrderResultShipment>> _completion);
}
