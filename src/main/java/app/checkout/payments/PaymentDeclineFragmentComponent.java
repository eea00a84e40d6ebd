/*
 * Called from Hilt_PaymentDeclineFragment.inject() to inject a PaymentDeclineFragment.
 */
package app.checkout.payments;

import ru.torrodex.mobileapp.presentation.ui.checkout.payments.PaymentDeclineFragment;

public interface PaymentDeclineFragmentComponent {
    void inject(PaymentDeclineFragment fragment);
}
