/*
 * Implements CheckoutDeliveryApi by delegating straight to DeliveryApi.getCheckoutDeliveryInfo, so
 * any failure comes back in the repository's Result as it is.
 */
package app.checkout

import app.api.DeliveryApi
import ru.torrodex.mobileapp.domain.models.delivery.CheckoutDeliveryShortInfo

/**
 * The delivery types screen's summary of the checkout cart's delivery, from the delivery repository.
 */
class CheckoutDeliveryUseCaseImpl(private val deliveryRepository: DeliveryApi) : CheckoutDeliveryApi {
    override suspend fun fetchDeliveryInfo(): Result<CheckoutDeliveryShortInfo> =
        deliveryRepository.getCheckoutDeliveryInfo()
}
