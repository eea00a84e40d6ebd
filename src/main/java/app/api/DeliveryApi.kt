package app.api;

import ru.torrodex.mobileapp.domain.models.delivery.CheckoutDeliveryShortInfo;
import ru.torrodex.mobileapp.domain.models.delivery.ConfirmDeliveryParams;
import ru.torrodex.mobileapp.domain.models.delivery.PickPoint;
import ru.torrodex.mobileapp.domain.models.delivery.PickUpListResponse;
import ru.torrodex.mobileapp.domain.models.delivery.PickupInfo;
import ru.torrodex.mobileapp.domain.models.delivery.Split;
import ru.torrodex.mobileapp.domain.models.product.LogisticInfo;

/**
 * Inputs differ between calls: getPickPoints needs a phone number, getSplit takes four strings in
 * a fixed order, and getLogisticInfo takes a product id. The rest take nothing.
 */
interface DeliveryApi {
    /**
     * Fetches pickup information.
     */
    suspend fun getPickupInfos(): Result<List<PickupInfo>>

    /**
     * Completes with a String rather than a Boolean success flag.
     */
    suspend fun confirmDelivery(params: ConfirmDeliveryParams): Result<String>

    /**
     * Gets logistic info of a product.
     */
    suspend fun getLogisticInfo(productId: String): Result<LogisticInfo>

    /**
     * Unlike getPickupInfos, which yields a list, this yields a single PickUpListResponse.
     */
    suspend fun getPickUpList(): Result<PickUpListResponse>

    /**
     * Retrieves the delivery information of the checkout basket.
     */
    suspend fun getCheckoutDeliveryInfo(): Result<CheckoutDeliveryShortInfo>

    /**
     * Retrieves the choices of pickup points of a checkout basket.
     */
    suspend fun getPickPoints(phoneNumber: String): Result<List<PickPoint>>

    /**
     * Fetches the split of the parcels.
     */
    suspend fun getSplit(trackingId: String, customerWebIp: String, schedule: String, campaignCode: String): Result<Split>
}
