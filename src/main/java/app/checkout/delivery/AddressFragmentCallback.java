/*
 * Lets a host be told when a delivery-address add fragment has attached.
 */
package app.checkout.delivery;

import ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryAddressAddFragment;

public interface AddressFragmentCallback {
    void onAddressFragmentAttached(DeliveryAddressAddFragment fragment);
}
