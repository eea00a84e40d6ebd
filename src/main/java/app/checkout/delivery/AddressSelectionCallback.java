/*
 * Receives the address a user picks in AddressListAdapter, or one to edit.
 */
package app.checkout.delivery;

import ru.torrodex.mobileapp.domain.models.addresses.UserAddress;

public interface AddressSelectionCallback {

  void onAddressSelected(UserAddress address);

  void onAddressEdited(UserAddress address);
}
