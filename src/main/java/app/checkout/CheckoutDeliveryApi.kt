/*
 * Checkout contract for a short delivery summary, returned once as a Result, not a flow.
 */
package app.checkout;

import ru.torrodex.mobileapp.domain.models.delivery.CheckoutDeliveryShortInfo;

interface CheckoutDeliveryApi {
    /**
     * Takes no order id, unlike the other checkout calls here.
     */
    suspend fun fetchDeliveryInfo(): Result<CheckoutDeliveryShortInfo>
}
