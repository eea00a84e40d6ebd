/*
 * Callback contract for handing a PickUpListFragment to an implementer.
 */
package app.checkout.pickup;

import ru.torrodex.mobileapp.presentation.ui.checkout.pickup.PickUpListFragment;

public interface FragmentAttacher {
    void attach(PickUpListFragment pickUpListFragment);
}
