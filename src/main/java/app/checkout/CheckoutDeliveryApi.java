package app.checkout;

import ru.torrodex.mobileapp.domain.models.delivery.CheckoutDeliveryShortInfo;

public interface CheckoutDeliveryApi {
    /**
     * Takes no order id, unlike the other checkout calls here.
     */
    Object fetchDeliveryInfo(zb.d_2<? super vb.i_2<CheckoutDeliveryShortInfo>> continuation);
}
