package app.api;

import ru.torrodex.mobileapp.domain.models.payments.GiftCardData;
import ru.torrodex.mobileapp.domain.models.payments.OnlinePaymentRequestParams;
import ru.torrodex.mobileapp.domain.models.payments.OnlinePaymentResponseData;
import ru.torrodex.mobileapp.domain.models.payments.PaymentsData;
import vb.i_2;
import zb.d_2;

/**
 * The same checkoutData string feeds both getPaymentsData and submitOnlinePayment. A gift card
 * lookup needs code, userId and customerId together.
 */
public interface GiftCardApi {
    /**
     * Get information on a gift card.
     */
    Object getGiftCardData(String code, String userId, String customerId, d_2<? super i_2<GiftCardData>> _completion);

    /**
     * Retrieves the payment options.
     */
    Object getPaymentsData(String checkoutData, String availableTenders, d_2<? super i_2<PaymentsData>> _completion);

    /**
     * Make payment.
     */
    Object submitOnlinePayment(String checkoutData, OnlinePaymentRequestParams params,
            d_2<? super i_2<OnlinePaymentResponseData>> _completion);
}
