/*
 * Checkout contract for submitting an online payment for an order; the response data or the
 * failure comes back once, as a Result.
 */
package app.checkout;

import ru.torrodex.mobileapp.domain.models.payments.OnlinePaymentRequestParams;
import ru.torrodex.mobileapp.domain.models.payments.OnlinePaymentResponseData;

interface OnlinePaymentApi {
    /**
     * The order id is passed separately from the request parameters object.
     */
    suspend fun submitOnlinePayment(orderId: String, paymentRequestParams: OnlinePaymentRequestParams): Result<OnlinePaymentResponseData>
}
