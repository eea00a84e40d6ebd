/*
 * Handles taps on PaymentSelectionFragment for two buttons chosen by kind: one goes back through
 * the navigation stack, the other starts a gift card payment. The gift card path reads the number
 * and PIN fields, checks them and the fragment's onlinePaymentId, and either shows a short toast
 * or launches GiftCardPaymentCoroutine in the payment view model's scope.
 */
package app.checkout.payments;

import android.view.View;
import android.widget.Toast;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.cart.mapper.CoroutineLaunchUtils;
import androidx.lifecycle.ViewModelKt;
import kotlin.text.StringsKt;

import ru.torrodex.mobileapp.presentation.ui.checkout.payments.PaymentSelectionFragment;
import ru.torrodex.mobileapp.presentation.ui.checkout.payments.PaymentSelectionViewModel;

public final class PaymentSelectionClickListener implements View.OnClickListener {

    public final int kind;
    public final PaymentSelectionFragment fragment;

    public PaymentSelectionClickListener(PaymentSelectionFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 — возврат назад, иначе — оплата подарочной картой
        switch (kind) {
            case 0: {
                PaymentSelectionFragment fragment = this.fragment;
                int index = PaymentSelectionFragment.DEFAULT_INDEX;
                NavController navController = NavHostFragment.findNavController(fragment);
                // Pops to the previous destination; the fragment must be inside a navigation host,
                // or findNavController throws.
                navController.navigateUp();
                return;
            }
            default: {
                PaymentSelectionFragment fragment = this.fragment;
                int index = PaymentSelectionFragment.DEFAULT_INDEX;
                String cardNumber = String.valueOf(fragment.binding.giftCardNumberEt.getText());
                String pin = String.valueOf(fragment.binding.giftCardPinEt.getText());
                // isBlank treats input made only of whitespace as empty, so a number of three
                // spaces counts as not entered; either blank field leads to the toast in the else
                // branch.
                if (!StringsKt.isBlank(cardNumber) && !StringsKt.isBlank(pin)) {
                    String paymentId = fragment.onlinePaymentId;
                    // With both fields filled, a null or blank onlinePaymentId only shows a toast
                    // and launches nothing.
                    if (paymentId == null || StringsKt.isBlank(paymentId)) {
                        Toast.makeText(fragment.requireContext(),
                                "\u0412\u043e\u0437\u043c\u043e\u0436\u043d\u043e\u0441\u0442\u044c \u043e\u043f\u043b\u0430\u0442\u044b \u043f\u043e\u0434\u0430\u0440\u043e\u0447\u043d\u043e\u0439 \u043a\u0430\u0440\u0442\u043e\u0439 \u0432\u0440\u0435\u043c\u0435\u043d\u043d\u043e \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u043d\u0430. \u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0432 \u0434\u0440\u0443\u0433\u043e\u0439 \u0440\u0430\u0437.",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        PaymentSelectionViewModel model = fragment.getPaymentViewModel();
                        String orderId = fragment.getArgs().orderId;
                        String onlinePaymentId = fragment.onlinePaymentId;
                        // Launching in viewModelScope ties the request to the view model, so it is
                        // cancelled when the model is cleared rather than when this view goes
                        // away.
                        CoroutineLaunchUtils.launch(ViewModelKt.getViewModelScope(model), new GiftCardPaymentCoroutine(model, onlinePaymentId, cardNumber, pin, null));
                    }
                } else {
                    Toast.makeText(fragment.requireContext(),
                            "\u041d\u0435 \u0432\u0432\u0435\u0434\u0435\u043d \u043d\u043e\u043c\u0435\u0440 \u043a\u0430\u0440\u0442\u044b \u0438\u043b\u0438 \u043f\u0438\u043d",
                            Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
