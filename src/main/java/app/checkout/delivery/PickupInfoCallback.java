/*
 * Callback for reporting a chosen pickup point's info to a listener.
 */
package app.checkout.delivery;

import ru.torrodex.mobileapp.domain.models.delivery.PickupInfo;

public interface PickupInfoCallback {
    void onPickupSelected(PickupInfo pickupInfo);
}
