/*
 * Click handler for the DeliveryAddressAdapter tab that takes clicks outside edit mode; it reports
 * the opposite of the captured edit state, so false becomes true.
 */
package app.checkout.split;

import android.view.View;

public final class ToggleAddressAltClickListener implements View.OnClickListener {
    public final DeliveryAddressAdapter adapter;
    public final boolean editable;

    public ToggleAddressAltClickListener(DeliveryAddressAdapter deliveryAddressAdapter, boolean z) {
        this.adapter = deliveryAddressAdapter;
        this.editable = z;
    }

    @Override
    public final void onClick(View view) {
        adapter.listener.onEditChanged(!editable);
    }
}
