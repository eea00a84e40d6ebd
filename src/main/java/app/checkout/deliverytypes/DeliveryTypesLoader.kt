/*
 * Fetches delivery info once and publishes that result to the view model's deliveryInfoLiveData as
 * a data event.
 */
package app.checkout.deliverytypes

import tracing.toDataEvent
import ru.torrodex.mobileapp.presentation.ui.checkout.deliverytypes.DeliveryTypesViewModel

suspend fun DeliveryTypesViewModel.loadDeliveryTypesData() {
    val deliveryInfo = getDeliveryTypesUseCase.fetchDeliveryInfo()
    deliveryInfoLiveData.value = deliveryInfo.toDataEvent()
}
