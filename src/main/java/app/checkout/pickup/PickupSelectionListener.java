/*
 * Single-method callback that receives a PickupInfo when a pickup point is selected.
 */
package app.checkout.pickup;

import ru.torrodex.mobileapp.domain.models.delivery.PickupInfo;

public interface PickupSelectionListener {
    void onPickupSelected(PickupInfo pickupInfo);
}
