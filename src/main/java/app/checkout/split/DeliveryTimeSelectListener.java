/*
 * Reports a time pick as onDateChanged(shipment index, current date position, time position),
 * taking the date from the ref the date listener updates; with date 2 and time 1 it reports
 * (index, 2, 1).
 */
package app.checkout.split;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.internal.Ref;

public final class DeliveryTimeSelectListener implements AdapterView.OnItemClickListener {
    public final int index;
    public final Ref.IntRef positionDate;
    public final ShipmentsAdapter owner;

    public DeliveryTimeSelectListener(ShipmentsAdapter shipmentsAdapter, int i, Ref.IntRef positionDate) {
        this.owner = shipmentsAdapter;
        this.index = i;
        this.positionDate = positionDate;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        owner.callbacks.onDateChanged(index, positionDate.element, position);
    }
}
