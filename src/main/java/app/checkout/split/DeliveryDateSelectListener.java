/*
 * Handles a pick in one shipment's date dropdown: it records the chosen date's delivery methods
 * and position in shared refs, refills the time dropdown with that date's delivery times showing
 * the first, and reports the change to the adapter's callbacks. DeliveryTimeSelectListener reads
 * the same positionDate ref, so a later time pick is paired with the date chosen here.
 */
package app.checkout.split;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import ru.torrodex.mobileapp.databinding.ItemSplitBinding;

import java.util.ArrayList;
import java.util.List;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.delivery.DeliveryMethod;
import ru.torrodex.mobileapp.domain.models.delivery.Shipment;
import ru.torrodex.mobileapp.domain.models.delivery.ShipmentDates;

public final class DeliveryDateSelectListener implements AdapterView.OnItemClickListener {
    public final ItemSplitBinding binding;
    public final List dates;
    /**
     * Shared holder updated on each pick, so other code holding the same ref sees the current
     * date's methods.
     */
    public final Ref.ObjectRef deliveryMethodList;
    public final ShipmentsAdapter adapter;
    public final int index;
    public final Ref.IntRef positionDate;
    public final Shipment shipment;

    public DeliveryDateSelectListener(Ref.ObjectRef deliveryMethodList, Shipment shipment, Ref.IntRef positionDate, ItemSplitBinding binding, ShipmentsAdapter adapter, List dates, int index) {
        this.deliveryMethodList = deliveryMethodList;
        this.shipment = shipment;
        this.positionDate = positionDate;
        this.binding = binding;
        this.adapter = adapter;
        this.dates = dates;
        this.index = index;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Iterable deliveryMethod = ((ShipmentDates) shipment.getShipmentDates().get(position)).getDeliveryMethod();
        deliveryMethodList.element = deliveryMethod;
        positionDate.element = position;
        // Initial capacity is the method count when the methods form a Collection, else 10.
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(deliveryMethod, 10));
        for (DeliveryMethod method : (Iterable<DeliveryMethod>) deliveryMethod) {
            list.add(method.getDeliveryTime());
        }
        // Shows the first time as the default; the chosen date needs at least one delivery method
        // for get(0) to succeed.
        binding.spinnerTime.setText((CharSequence) list.get(0));
        ArrayAdapter timesAdapter = new ArrayAdapter<>(adapter.context, R.layout.item_shipments_dates, list);
        binding.spinnerTime.setAdapter(timesAdapter);
        if ((String) dates.get(position) != null) {
            // Time position 0 matches the first time just shown; e.g. picking the third date of
            // shipment index 1 reports (1, 2, 0). A null date string at that position skips the
            // report, though the time dropdown is still refilled.
            adapter.callbacks.onDateChanged(index, position, 0);
        }
    }
}
