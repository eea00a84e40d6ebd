/*
 * Loads the pickup point list and publishes the converted result on pickupListLiveData.
 */
package checkout.ordering

import tracing.toDataEvent
import ru.torrodex.mobileapp.presentation.ui.checkout.OrderingViewModel

suspend fun OrderingViewModel.getPickUpList() {
    pickupListLiveData.value = deliveryRepository.getPickUpList().toDataEvent()
}
