/*
 * Saves a delivery address through the address repository and posts the converted result to
 * suggestionsErrorLiveData.
 */
package checkout.ordering

import tracing.toDataEvent
import ru.torrodex.mobileapp.domain.models.addresses.UserAddress
import ru.torrodex.mobileapp.presentation.ui.checkout.OrderingViewModel

suspend fun OrderingViewModel.addAddress(address: UserAddress) {
    suggestionsErrorLiveData.value = addressRepository.addDeliveryAddress(address).toDataEvent()
}
