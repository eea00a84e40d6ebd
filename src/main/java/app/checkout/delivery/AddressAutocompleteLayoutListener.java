/*
 * Runs once, after the next layout pass of the given view. If the fragment's city input already
 * holds text, it asks the fragment to show its suggestions.
 */
package app.checkout.delivery;

import android.view.View;
import android.view.ViewTreeObserver;

import app.databinding.AddressFormBinding;

import kotlin.jvm.internal.Intrinsics;

import ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryAddressAddFragment;

public final class AddressAutocompleteLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DeliveryAddressAddFragment fragment;
    public final View view;

    public AddressAutocompleteLayoutListener(View view, DeliveryAddressAddFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first so it fires only once. Without this, every later
        // layout pass would call showSuggestions again.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        AddressFormBinding addressFormBinding = this.fragment.binding;
        if (addressFormBinding != null) {
            CharSequence text = addressFormBinding.cityInput.getText();
            Intrinsics.checkNotNullExpressionValue(text, "binding.addressAutocomplete.text");
            // Empty text, as in an untouched form, shows nothing. A single character such as "M"
            // is enough to call showSuggestions.
            if (text.length() > 0) {
                this.fragment.showSuggestions();
                return;
            }
            return;
        }
        // Reached only when the fragment's binding is null, which is raised as an
        // uninitialized-property error.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
