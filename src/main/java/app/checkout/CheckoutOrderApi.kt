/*
 * Checkout contract that places an order by id and token; the online value and the gift card list
 * are both nullable, so callers may omit either.
 */
package app.checkout;

import ru.torrodex.mobileapp.domain.models.order.CheckoutOrderResponseData;
import ru.torrodex.mobileapp.domain.models.payments.OnlinePaymentRequestParamsGiftCards;

interface CheckoutOrderApi {
    /**
     * online is passed as a String, not a boolean; gift cards travel as a list.
     */
    suspend fun placeOrder(orderId: String, token: String, online: String?, cards: List<OnlinePaymentRequestParamsGiftCards>?): Result<CheckoutOrderResponseData>
}
