/*
 * Fetches pickup infos and publishes the converted result on shipmentLiveData.
 */
package checkout.ordering

import tracing.toDataEvent
import ru.torrodex.mobileapp.presentation.ui.checkout.OrderingViewModel

suspend fun OrderingViewModel.getPreviouslyUsedPickupPoints() {
    shipmentLiveData.value = deliveryRepository.getPickupInfos().toDataEvent()
}
