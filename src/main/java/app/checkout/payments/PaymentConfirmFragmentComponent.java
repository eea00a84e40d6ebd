/*
 * Called from Hilt_PaymentConfirmFragment.inject() to inject a PaymentConfirmFragment.
 */
package app.checkout.payments;

import ru.torrodex.mobileapp.presentation.ui.checkout.payments.PaymentConfirmFragment;

public interface PaymentConfirmFragmentComponent {
    void inject(PaymentConfirmFragment fragment);
}
