/*
 * Deletes an address and reloads the address list through getAddressList only when the repository
 * reports success.
 */
package checkout.ordering

import ru.torrodex.mobileapp.domain.models.addresses.UserAddress
import ru.torrodex.mobileapp.presentation.ui.checkout.OrderingViewModel

suspend fun OrderingViewModel.deleteAddress(address: UserAddress) {
    val r = addressRepository.deleteAddress(address)
    if (r.isSuccess)
        getAddressList()
}
