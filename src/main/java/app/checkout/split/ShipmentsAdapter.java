/*
 * Lists the shipments an order is split into, one card per Shipment, each with a label, a product
 * preview grid and a remove button. Shipments with dates get date and, optionally, time pickers.
 * Shipments without dates show their error text instead. User actions go through listener objects
 * that capture the adapter, the position and a shared selection holder. Through these listeners,
 * the adapter's ShipmentCallbacks receives date and time changes and removals.
 * SplitObserverCoroutine creates this adapter with the fragment as callbacks, and places it
 * between the address and receipt adapters.
 */
package app.checkout.split;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import ru.torrodex.mobileapp.databinding.ItemSplitBinding;
import app.checkout.delivery.PositionClickListener;
import app.checkout.delivery.ViewInflater;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.List;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.delivery.DeliveryMethod;
import ru.torrodex.mobileapp.domain.models.delivery.Shipment;
import ru.torrodex.mobileapp.domain.models.delivery.ShipmentDates;
import ru.torrodex.mobileapp.domain.models.delivery.ShipmentProducts;

public final class ShipmentsAdapter extends RecyclerView.Adapter {
    /**
     * Holds ten labels, looked up by adapter position. A position of 10 or more gets a numeric
     * label instead.
     */
    public static final List<String> ordinalNames = CollectionsKt.listOf(new String[]{"Первая", "Вторая", "Третья", "Четвертая", "Пятая", "Шестая", "Седьмая", "Восьмая", "Девятая", "Десятая"});

    /**
     * Receives position-based events from the row listeners. SplitObserverCoroutine passes the
     * fragment here.
     */
    public final ShipmentCallbacks callbacks;
    public final Context context;
    /**
     * When false, every row hides its time menu and fills no time list. SplitObserverCoroutine
     * sets it true only when the navigation arguments carry no pick-up id.
     */
    public final boolean showDeliveryTime;
    /**
     * May be null, in which case getItemCount reports 0 and no rows are bound.
     */
    public final List<Shipment> shipments;

    public ShipmentsAdapter(List<Shipment> shipments, Context context, boolean showDeliveryTime, ShipmentCallbacks shipmentCallbacks) {
        this.shipments = shipments;
        this.context = context;
        this.showDeliveryTime = showDeliveryTime;
        this.callbacks = shipmentCallbacks;
    }

    @Override
    public int getItemCount() {
        List<Shipment> list = this.shipments;
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        ShipmentViewHolder shipmentViewHolder = (ShipmentViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(shipmentViewHolder, "holder");
        List<Shipment> list = this.shipments;
        if (list != null) {
            // Null entries are skipped, so their row keeps whatever the recycled view already
            // showed.
            final Shipment shipment = list.get(i);
            if (shipment != null) {
                ItemSplitBinding binding2 = shipmentViewHolder.binding;
                ShipmentProductsAdapter shipmentProductsAdapter = null;
                // Four columns with orientation 1 (vertical), so eight products fill two rows of
                // four.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this.context, 4, 1, false);
                List<ShipmentProducts> shipmentProducts = shipment.getShipmentProducts();
                if (shipmentProducts != null) {
                    // Stays null when the shipment has no product list, which leaves the preview
                    // grid with no adapter.
                    shipmentProductsAdapter = new ShipmentProductsAdapter(shipmentProducts);
                }
                binding2.goodsPreviewList.setLayoutManager(gridLayoutManager);
                binding2.goodsPreviewList.setAdapter(shipmentProductsAdapter);
                binding2.goodsPreviewList.setHasFixedSize(false);
                // Positions 0 to 9 use the ordinal list. Higher positions get a number, so
                // position 12 is labelled 13-я, with посылка appended in both cases.
                binding2.shipmentNumberLabel.setText((i < ordinalNames.size() ? ordinalNames.get(i) : (i + 1) + "-я") + " посылка");
                // The listener captures this bound position i, so removal reports the index the
                // row had when it was last bound.
                binding2.removeShipment.setOnClickListener(new PositionClickListener(this, i, 1));
                // The dates branch returns early below, so only shipments without dates reach the
                // error branch.
                if (!shipment.getShipmentDates().isEmpty()) {
                    LinearLayout linearLayout = binding2.shipmentDatesLl;
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "shipmentDatesLl");
                    linearLayout.setVisibility(0);
                    TextView textView = binding2.errorSplitItemTv;
                    Intrinsics.checkNotNullExpressionValue(textView, "errorSplitItemTv");
                    textView.setVisibility(8);
                    ItemSplitBinding binding3 = shipmentViewHolder.binding;
                    boolean showTime = this.showDeliveryTime;
                    // Starts with a null element. It is handed only to the date listener.
                    Ref.ObjectRef objectRef = new Ref.ObjectRef();
                    // Starts at 0, which matches the first date shown below. The same holder is
                    // shared by the date and time listeners, so a date pick can be seen when a
                    // time is later picked.
                    final Ref.IntRef dateSelectionState = new Ref.IntRef();
                    List<ShipmentDates> shipmentDates = shipment.getShipmentDates();
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(shipmentDates, 10));
                    for (ShipmentDates date : shipmentDates) {
                        arrayList.add(date.getDate());
                    }
                    // Safe because the list was checked as non-empty above. The first date is
                    // shown before the user picks one.
                    binding3.spinnerDate.setText((CharSequence) arrayList.get(0));
                    final ArrayAdapter dateArrayAdapter = new ArrayAdapter(this.context, R.layout.item_shipments_dates, arrayList);
                    binding3.spinnerDate.setAdapter(dateArrayAdapter);
                    final ArrayList sortedDaysList = arrayList;
                    // Receives the dates list, the shared holders and the binding along with the
                    // position, so it can act on this row when a date is picked.
                    binding3.spinnerDate.setOnItemClickListener(new DeliveryDateSelectListener(objectRef, shipment, dateSelectionState, binding3, this, sortedDaysList, i));
                    if (showTime) {
                        // The time options always come from the first date's delivery methods,
                        // which matches the initial date selection.
                        List<DeliveryMethod> deliveryMethod = ((ShipmentDates) shipment.getShipmentDates().get(0)).getDeliveryMethod();
                        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(deliveryMethod, 10));
                        for (DeliveryMethod deliveryTime : deliveryMethod) {
                            arrayList2.add(deliveryTime.getDeliveryTime());
                        }
                        // The first delivery time is shown as the default.
                        binding3.spinnerTime.setText((CharSequence) arrayList2.get(0));
                        ArrayAdapter arrayAdapter = new ArrayAdapter(this.context, R.layout.item_shipments_dates, arrayList2);
                        binding3.spinnerTime.setAdapter(arrayAdapter);
                        // Gets the same dateSelectionState holder, so a time pick is reported
                        // together with the current date index.
                        binding3.spinnerTime.setOnItemClickListener(new DeliveryTimeSelectListener(this, i, dateSelectionState));
                    } else {
                        TextInputLayout menuTime = binding3.menuTime;
                        Intrinsics.checkNotNullExpressionValue(menuTime, "menuTime");
                        // Pick-up orders hide the whole time field rather than leaving it empty.
                        menuTime.setVisibility(8);
                    }
                    // Weight info is set only on this branch, so rows without dates do not update
                    // it.
                    binding3.weightInfoTv.setText(shipment.getQuantityWithWeight());
                    return;
                }
                LinearLayout linearLayout2 = binding2.shipmentDatesLl;
                Intrinsics.checkNotNullExpressionValue(linearLayout2, "shipmentDatesLl");
                // With no dates, the pickers are hidden and the error text is shown in their
                // place.
                linearLayout2.setVisibility(8);
                TextView textView2 = binding2.errorSplitItemTv;
                Intrinsics.checkNotNullExpressionValue(textView2, "errorSplitItemTv");
                textView2.setVisibility(0);
                String shipmentError = shipment.getShipmentError();
                // Text is replaced only for a non-empty error. An empty or null error leaves the
                // text view's current content, which could be from a recycled row.
                if (!(shipmentError == null || shipmentError.length() == 0)) {
                    binding2.errorSplitItemTv.setText(shipment.getShipmentError());
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = ViewInflater.inflate(parent, "parent", R.layout.item_split, parent, false);
        // i always holds the ID of the view being looked up. When a lookup returns null, the
        // exception below names that first missing view.
        int i = R.id.error_split_item_tv;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.error_split_item_tv);
        if (textView != null) {
            i = R.id.goodsPreviewList;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.goodsPreviewList);
            if (recyclerView != null) {
                i = R.id.menu_date;
                TextInputLayout menuDateLayout = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.menu_date);
                if (menuDateLayout != null) {
                    i = R.id.menu_time;
                    TextInputLayout menuTimeLayout = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.menu_time);
                    if (menuTimeLayout != null) {
                        i = R.id.remove_shipment;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.remove_shipment);
                        if (imageView != null) {
                            i = R.id.shipment_dates_ll;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.shipment_dates_ll);
                            if (linearLayout != null) {
                                i = R.id.shipment_number_label;
                                TextView numberLabel = (TextView) ViewBindings.findChildViewById(inflate, R.id.shipment_number_label);
                                if (numberLabel != null) {
                                    i = R.id.spinner_date;
                                    AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) ViewBindings.findChildViewById(inflate, R.id.spinner_date);
                                    if (autoCompleteTextView != null) {
                                        i = R.id.spinner_time;
                                        AutoCompleteTextView autoCompleteTextView2 = (AutoCompleteTextView) ViewBindings.findChildViewById(inflate, R.id.spinner_time);
                                        if (autoCompleteTextView2 != null) {
                                            i = R.id.weightInfoTv;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.weightInfoTv);
                                            if (textView2 != null) {
                                                // All ten child views were found, so the binding
                                                // receives no nulls. The inflated root must be a
                                                // LinearLayout, or this cast fails.
                                                ItemSplitBinding binding2 = new ItemSplitBinding((LinearLayout) inflate, textView, recyclerView, menuDateLayout, menuTimeLayout, imageView, linearLayout, numberLabel, autoCompleteTextView, autoCompleteTextView2, textView2);
                                                return new ShipmentViewHolder(binding2);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is missing from item_split.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public final class ShipmentViewHolder extends RecyclerView.ViewHolder {
        public static final int defaultViewType = 0;
        public final ItemSplitBinding binding;

        /**
         * The root of the binding becomes the item view that RecyclerView recycles.
         */
        public ShipmentViewHolder(ItemSplitBinding deliveryDateBinding) {
            super(deliveryDateBinding.root);
            this.binding = deliveryDateBinding;
        }
    }
}
