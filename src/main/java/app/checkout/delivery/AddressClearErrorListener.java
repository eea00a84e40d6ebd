/*
 * Clears the error shown on the fragment's city input whenever any item of the adapter view this
 * is registered on is clicked; the clicked position and id are ignored.
 */
package app.checkout.delivery;

import android.view.View;
import android.widget.AdapterView;

import app.databinding.AddressFormBinding;

import kotlin.jvm.internal.Intrinsics;

import ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryAddressAddFragment;

public final class AddressClearErrorListener implements AdapterView.OnItemClickListener {
    public final DeliveryAddressAddFragment fragment;

    public AddressClearErrorListener(DeliveryAddressAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        DeliveryAddressAddFragment fragment = this.fragment;
        AddressFormBinding addressFormBinding = fragment.binding;
        // A null binding is raised as an uninitialized-property error rather than skipped.
        if (addressFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        addressFormBinding.cityInput.setError(null);
    }
}
