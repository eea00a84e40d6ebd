/*
 * Declares the single hook through which dependencies are supplied to a PickUpMapFragment.
 */
package app.checkout.pickup;

import ru.torrodex.mobileapp.presentation.ui.checkout.pickup.PickUpMapFragment;

public interface PickUpMapFragmentInjector {
    void inject(PickUpMapFragment pickUpMapFragment);
}
