package app.checkout;

import ru.torrodex.mobileapp.domain.models.payments.OnlinePaymentRequestParams;
import ru.torrodex.mobileapp.domain.models.payments.OnlinePaymentResponseData;

public interface OnlinePaymentApi {
    /**
     * The order id is passed separately from the request parameters object.
     */
    Object submitOnlinePayment(String orderId,
                               OnlinePaymentRequestParams paymentRequestParams,
                               zb.d_2<? super vb.i_2<OnlinePaymentResponseData>> continuation);
}
