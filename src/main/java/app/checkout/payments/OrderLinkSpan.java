/*
 * Clickable span for text on PaymentConfirmFragment that opens the orders screen through that
 * fragment's NavController and draws in a given color.
 */
package app.checkout.payments;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.viewbinding.ViewBindings;
import androidx.navigation.fragment.NavHostFragment;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.presentation.ui.checkout.payments.PaymentConfirmFragment;

public final class OrderLinkSpan extends ClickableSpan {

    public final int color;
    public final PaymentConfirmFragment fragment;

    public OrderLinkSpan(int color, PaymentConfirmFragment fragment) {
        this.color = color;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Navigates with no arguments or options; the fragment must sit in a navigation host when
        // the span is clicked, or findNavController throws IllegalStateException.
        NavHostFragment.findNavController(this.fragment).navigate(R.id.ordersFragment, null, null);
    }

    // поддержка кастомных стилей для текста: свой цвет, без подчёркивания
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(this.color);
        ds.setUnderlineText(false);
    }
}
