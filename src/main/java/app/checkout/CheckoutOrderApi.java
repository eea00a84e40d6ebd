package app.checkout;

import java.util.List;

import ru.torrodex.mobileapp.domain.models.order.CheckoutOrderResponseData;
import ru.torrodex.mobileapp.domain.models.payments.OnlinePaymentRequestParamsGiftCards;

public interface CheckoutOrderApi {
    /**
     * online is passed as a String, not a boolean; gift cards travel as a list.
     */
    Object placeOrder(String orderId, String token, String online, List<OnlinePaymentRequestParamsGiftCards> cards,
                      zb.d_2<? super vb.i_2<CheckoutOrderResponseData>> continuation);
}
