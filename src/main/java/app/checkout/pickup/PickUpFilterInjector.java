/*
 * Declares the one method that injects dependencies into a PickUpFilterFragment;
 * PickUpFilterFragmentBase.inject calls it on its component.
 */
package app.checkout.pickup;

import ru.torrodex.mobileapp.presentation.ui.checkout.pickup.PickUpFilterFragment;

public interface PickUpFilterInjector {
    void injectFilterFragment(PickUpFilterFragment pickUpFilterFragment);
}
