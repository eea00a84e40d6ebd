/*
 * Suspend payment calls, each answered with a Result: a gift card's balance looked up by token,
 * card number and card code, the payment options, and an online payment for an order.
 */
package app.api;

import ru.torrodex.mobileapp.domain.models.payments.GiftCardData;
import ru.torrodex.mobileapp.domain.models.payments.OnlinePaymentRequestParams;
import ru.torrodex.mobileapp.domain.models.payments.OnlinePaymentResponseData;
import ru.torrodex.mobileapp.domain.models.payments.PaymentsData;

/**
 * getPayments accepts a null device token and a null order id, while paymentOnline always needs an
 * order id.
 */
interface GiftCardApi {
    /**
     * Get information on a gift card.
     */
    suspend fun getGiftCardBalance(token: String, cardNumber: String, cardCode: String): Result<GiftCardData>

    /**
     * Retrieves the payment options.
     */
    suspend fun getPayments(deviceToken: String?, orderId: String?): Result<PaymentsData>

    /**
     * Make payment.
     */
    suspend fun paymentOnline(orderId: String, onlinePaymentRequestParams: OnlinePaymentRequestParams): Result<OnlinePaymentResponseData>
}
