/*
 * Click handler for the DeliveryAddressAdapter tab that takes clicks in edit mode; it reports the
 * opposite of the captured edit state, so true becomes false.
 */
package app.checkout.split;

import android.view.View;

public final class ToggleAddressClickListener implements View.OnClickListener {
    public final DeliveryAddressAdapter adapter;
    public final boolean editable;

    public ToggleAddressClickListener(DeliveryAddressAdapter deliveryAddressAdapter, boolean z) {
        this.adapter = deliveryAddressAdapter;
        this.editable = z;
    }

    @Override
    public final void onClick(View view) {
        adapter.listener.onEditChanged(!editable);
    }
}
