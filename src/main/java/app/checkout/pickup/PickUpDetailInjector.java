/*
 * Declares the one method that injects dependencies into a PickUpDetailFragment;
 * PickUpDetailFragmentBase.inject calls it on its component.
 */
package app.checkout.pickup;

import ru.torrodex.mobileapp.presentation.ui.checkout.pickup.PickUpDetailFragment;

public interface PickUpDetailInjector {
    void injectDetailFragment(PickUpDetailFragment pickUpDetailFragment);
}
