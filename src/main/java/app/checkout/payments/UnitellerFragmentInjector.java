/*
 * Declares one method that receives a UnitellerFragment so an implementing class can fill in its
 * dependencies.
 */
package app.checkout.payments;

import ru.torrodex.mobileapp.presentation.ui.checkout.payments.UnitellerFragment;

public interface UnitellerFragmentInjector {
    void inject(UnitellerFragment fragment);
}
