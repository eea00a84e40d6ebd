/*
 * Contract that HiltFragmentBase casts its component to when injecting a DeliveryTypesFragment.
 */
package app.checkout.deliverytypes;

import ru.torrodex.mobileapp.presentation.ui.checkout.deliverytypes.DeliveryTypesFragment;

public interface FragmentInjector {
   void inject(DeliveryTypesFragment fragment);
}
