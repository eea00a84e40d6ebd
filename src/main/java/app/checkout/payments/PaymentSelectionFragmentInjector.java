/*
 * Declares one method that receives a PaymentSelectionFragment so an implementing class can fill
 * in its dependencies.
 */
package app.checkout.payments;

import ru.torrodex.mobileapp.presentation.ui.checkout.payments.PaymentSelectionFragment;

public interface PaymentSelectionFragmentInjector {
    void inject(PaymentSelectionFragment fragment);
}
