/*
 * Handles a click on a parcel row by forwarding it to the listener of the owning
 * ParcelDetailsAdapter. The kind value set at construction chooses which of the two listener calls
 * is made.
 */
package ordershistory;

import android.view.View;

import ru.torrodex.mobileapp.domain.models.order.OrderShippingGroup;

public final class ParcelClickListener implements View.OnClickListener {
    // 0 hands the parcel itself to the listener, any other value hands its shipment id.
    public final int kind;
    public final ParcelDetailsAdapter owner;
    public final OrderShippingGroup parcel;

    public ParcelClickListener(ParcelDetailsAdapter parcelDetailsAdapter, OrderShippingGroup orderShippingGroup, int i) {
        this.kind = i;
        this.owner = parcelDetailsAdapter;
        this.parcel = orderShippingGroup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ParcelDetailsAdapter adapter = this.owner;
                OrderShippingGroup parcel = this.parcel;
                // The whole shipping group object is passed, not just an id.
                adapter.listener.onTrackingRequested(parcel);
                return;
            }
            default: {
                ParcelDetailsAdapter adapter = this.owner;
                OrderShippingGroup parcel = this.parcel;
                ParcelDetailsAdapter.ParcelActionListener parcelActionListener = adapter.listener;
                String shipmentExternalId = parcel.getShipmentExternalId();
                // A missing shipment id becomes an empty string, so onCancelRequested never
                // receives null; an empty string there means the parcel had no id.
                if (shipmentExternalId == null) {
                    shipmentExternalId = "";
                }
                parcelActionListener.onCancelRequested(shipmentExternalId);
                return;
            }
        }
    }
}
