/*
 * Reacts to the payment method radio group on PaymentSelectionFragment by picking which
 * PaymentItem the fragment will use, relabelling its checkout button and showing or hiding the
 * gift card block. The two items are read from Ref.ObjectRef holders at each change, so an item
 * stored into a holder after this listener is built is still picked up.
 */
package app.checkout.payments;

import android.view.View;
import android.widget.RadioGroup;

import kotlin.jvm.internal.Ref;

import ru.torrodex.mobileapp.databinding.PaymentSelectionBinding;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.payments.PaymentItem;
import ru.torrodex.mobileapp.presentation.ui.checkout.payments.PaymentSelectionFragment;

// Переключение способа оплаты
public final class PaymentMethodCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final Ref.ObjectRef cahPayment;
    public final Ref.ObjectRef cardPayment;
    public final PaymentSelectionFragment fragment;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        PaymentSelectionFragment paymentSelectionFragment = this.fragment;
        Ref.ObjectRef objectRef = this.cardPayment;
        Ref.ObjectRef objectRef2 = this.cahPayment;
        int i2 = PaymentSelectionFragment.DEFAULT_INDEX;
        // The card branch returns early so the hide step at the end never runs; the gift card
        // block is shown only when onlinePaymentId is non-empty, and otherwise keeps its current
        // visibility.
        if (i == R.id.payByBankCartRb) {
            // Выбрана оплата онлайн (картой)
            paymentSelectionFragment.selectedPaymentItem = (PaymentItem) objectRef.element;
            PaymentSelectionBinding paymentSelectionBinding = paymentSelectionFragment.binding;
            paymentSelectionBinding.checkoutBtn.setText("Оплатить заказ");
            String str = paymentSelectionFragment.onlinePaymentId;
            if (!(str == null || str.length() == 0)) {
                PaymentSelectionBinding paymentSelectionBinding2 = paymentSelectionFragment.binding;
                View view = paymentSelectionBinding2.giftCardLyt;
                view.setVisibility(0);
            }
            return;
        }
        // Any other checked id skips this block, leaving selectedPaymentItem and the button label
        // as they were, but still reaches the hide step.
        if (i == R.id.payOfflineRb) {
            // Выбрана оплата оффлайн (наличными)
            PaymentSelectionBinding paymentSelectionBinding3 = paymentSelectionFragment.binding;
            paymentSelectionBinding3.checkoutBtn.setText("Оформить");
            paymentSelectionFragment.selectedPaymentItem = (PaymentItem) objectRef2.element;
        }
        // Скрыть блок подарочной карты
        PaymentSelectionBinding paymentSelectionBinding4 = paymentSelectionFragment.binding;
        View view2 = paymentSelectionBinding4.giftCardLyt;
        // 8 is View.GONE; the 0 used in the card branch is View.VISIBLE.
        view2.setVisibility(8);
    }

    public PaymentMethodCheckedListener(PaymentSelectionFragment paymentSelectionFragment, Ref.ObjectRef objectRef, Ref.ObjectRef objectRef2) {
        this.fragment = paymentSelectionFragment;
        this.cardPayment = objectRef;
        this.cahPayment = objectRef2;
    }

    /**
     * For callers that hold the two payment items themselves rather than Ref holders.
     */
    public PaymentMethodCheckedListener(PaymentSelectionFragment fragment, PaymentItem cardPayment, PaymentItem cashPayment) {
        // Wraps the items in fresh holders, so later reassignments in the caller are not seen,
        // unlike with the Ref constructor.
        this(fragment, new Ref.ObjectRef(), new Ref.ObjectRef());
        this.cardPayment.element = cardPayment;
        this.cahPayment.element = cashPayment;
    }
}
