package app.api;

import java.util.List;

import ru.torrodex.mobileapp.domain.models.delivery.CheckoutDeliveryShortInfo;
import ru.torrodex.mobileapp.domain.models.delivery.ConfirmDeliveryParams;
import ru.torrodex.mobileapp.domain.models.delivery.PickPoint;
import ru.torrodex.mobileapp.domain.models.delivery.PickUpListResponse;
import ru.torrodex.mobileapp.domain.models.delivery.PickupInfo;
import ru.torrodex.mobileapp.domain.models.delivery.Split;
import ru.torrodex.mobileapp.domain.models.product.LogisticInfo;
import vb.i_2;
import zb.d_2;

/**
 * Inputs differ between calls: getPickPoints needs a phone number, getSplit takes four strings in
 * a fixed order, and getLogisticInfo takes a product id. The rest take nothing.
 */
public interface DeliveryApi {
    /**
     * Fetches pickup information.
     */
    Object getPickupInfos(d_2<? super i_2<? extends List<PickupInfo>>> _completion);

    /**
     * Completes with a String rather than a Boolean success flag.
     */
    Object confirmDelivery(ConfirmDeliveryParams params, d_2<? super i_2<String>> _completion);

    /**
     * Gets logistic info of a product.
     */
    Object getLogisticInfo(String productId, d_2<? super i_2<LogisticInfo>> _completion);

    /**
     * Unlike getPickupInfos, which yields a list, this yields a single PickUpListResponse.
     */
    Object getPickUpList(d_2<? super i_2<PickUpListResponse>> _completion);

    /**
     * Retrieves the delivery information of the checkout basket.
     */
    Object getCheckoutDeliveryInfo(d_2<? super i_2<CheckoutDeliveryShortInfo>> _completion);

    /**
     * Retrieves the choices of pickup points of a checkout basket.
     */
    Object getPickPoints(String phoneNumber, d_2<? super i_2<? extends List<PickPoint>>> _completion);

    /**
     * Fetches the split of the parcels.
     */
    Object getSplit(String trackingId, String customerWebIp, String schedule, String campaignCode,
            d_2<? super i_2<Split>> _completion);
}
