/*
 * Shows a single order parcel as one RecyclerView row. The row holds the parcel id, status,
 * product count, weight and delivery date, plus cancel, return, tracking and chat buttons.
 * onCreateViewHolder inflates the row and binds each required child view. It fails with the name
 * of the first view that is missing. ParcelViewHolder.bind fills the row from the parcel and
 * decides which buttons are visible, based on the cancel flag, the delivered status, the
 * showReturnActions option and substrings of the shipment id. Every button gets a fresh listener
 * carrying the adapter and the parcel, so taps reach the ParcelActionListener supplied to the
 * constructor.
 */
package ordershistory;

import app.cart.mapper.ViewUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import app.listeners.ClickActionHandler;
import app.listeners.ClickDispatchListener;
import app.listeners.ViewTextHelper;
import kotlin.collections.CollectionsKt;
import androidx.core.text.HtmlCompat;
import app.utils.OrderDatesKt;
import androidx.viewbinding.ViewBindings;
import ru.torrodex.mobileapp.databinding.ItemParcelDetailsBinding;
import kotlin.text.StringsKt;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.cart.Cart;
import ru.torrodex.mobileapp.domain.models.order.OrderShippingGroup;

public final class ParcelDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced on every onCreateViewHolder call; each holder keeps its own binding, so this field
     * refers only to the most recently created row.
     */
    public ItemParcelDetailsBinding binding;
    public final ParcelActionListener listener;
    public final OrderShippingGroup parcel;
    /**
     * Return button visibility also requires this flag, on top of the delivered status and a
     * matching shipment id.
     */
    public final boolean showReturnActions;

    /**
     * Callbacks the row's click handlers report to: tracking receives the whole parcel, while the
     * other three receive a string.
     */
    public interface ParcelActionListener {
        void onTrackingRequested(OrderShippingGroup orderShippingGroup);

        void onCancelRequested(String str);

        void onChatRequested(String str);

        void onReturnRequested(String str);
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, because the adapter shows the single parcel passed to its
        // constructor.
        return 1;
    }

    public ParcelDetailsAdapter(OrderShippingGroup orderShippingGroup, ParcelActionListener parcelActionListener, boolean z) {
        this.parcel = orderShippingGroup;
        this.listener = parcelActionListener;
        this.showReturnActions = z;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder c02, int i) {
        Intrinsics.checkNotNullParameter(c02, "holder");
        ((ParcelViewHolder) c02).bind(this.parcel);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The lookups below run in a fixed order, and i2 is updated before each one, so if a
        // lookup fails i2 still names that view.
        View inflateLayout = ViewUtils.inflate(viewGroup, R.layout.item_parcel_details);
        int i2 = R.id.cancelBtn;
        Button button = (Button) ViewBindings.findChildViewById(inflateLayout, i2);
        if (button != null) {
            i2 = R.id.deliveryDateTv;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflateLayout, i2);
            if (textView != null) {
                i2 = R.id.parcelIdTv;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflateLayout, i2);
                if (textView2 != null) {
                    i2 = R.id.parcelStatusTv;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflateLayout, i2);
                    if (textView3 != null) {
                        i2 = R.id.returnGoodsBtn;
                        Button button2 = (Button) ViewBindings.findChildViewById(inflateLayout, i2);
                        if (button2 != null) {
                            i2 = R.id.trackingBtn;
                            Button button3 = (Button) ViewBindings.findChildViewById(inflateLayout, i2);
                            if (button3 != null) {
                                i2 = R.id.writeChatBtn;
                                Button button4 = (Button) ViewBindings.findChildViewById(inflateLayout, i2);
                                if (button4 != null) {
                                    // Built only after all seven child views have been found, so
                                    // the binding never holds a null view.
                                    this.binding = new ItemParcelDetailsBinding((LinearLayout) inflateLayout, button, textView, textView2, textView3, button2, button3, button4);
                                    ItemParcelDetailsBinding parcelDetailsBinding = this.binding;
                                    if (parcelDetailsBinding != null) {
                                        return new ParcelViewHolder(parcelDetailsBinding);
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the layout has no deliveryDateTv, i2 is still R.id.deliveryDateTv here, and
        // the exception message carries that resource name.
        String resourceName = inflateLayout.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final class ParcelViewHolder extends RecyclerView.ViewHolder {
        public final ItemParcelDetailsBinding binding;

        public ParcelViewHolder(ItemParcelDetailsBinding parcelDetailsBinding) {
            super((LinearLayout) parcelDetailsBinding.root);
            this.binding = parcelDetailsBinding;
        }

        public final void bind(OrderShippingGroup parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String shipmentExternalId = parcel.getShipmentExternalId();
            // 8 is View.GONE and 0 is View.VISIBLE, the two values the visibility calls in this
            // method use.
            int goneVisibility = 8;
            // A parcel with an external id gets the full row; a parcel without one shows only a
            // fixed header label, with status and date hidden.
            if (shipmentExternalId != null) {
                TextView parcelIdTv = (TextView) binding.parcelIdTv;
                // A fixed prefix label is joined with the external id in the parcel id view.
                ViewTextHelper.setTextConcatenated("\u041f\u043e\u0441\u044b\u043b\u043a\u0430 \u2116", parcel.getShipmentExternalId(), parcelIdTv);
                TextView parcelStatusTv = (TextView) binding.parcelStatusTv;
                // A recycled row of the other kind had these two hidden.
                parcelStatusTv.setVisibility(0);
                ((TextView) binding.deliveryDateTv).setVisibility(0);
                String shipmentStatusTitle = parcel.getShipmentStatusTitle();
                Iterable products = parcel.getProducts();
                Integer productCount;
                if (products != null) {
                    // Product count is the sum of item quantities, not the number of lines: items
                    // with quantities 2 and 3 give 5.
                    ArrayList<Integer> quantities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(products, 10));
                    for (Cart.CartItem item : (Iterable<Cart.CartItem>) products) {
                        quantities.add(Integer.valueOf(item.getQuantity()));
                    }
                    productCount = CollectionsKt.sumOfInt(quantities);
                } else {
                    productCount = null;
                }
                Float weight = parcel.getWeight();
                // A missing weight is shown as 0.0.
                float weightValue = weight != null ? weight.floatValue() : 0.0F;
                // HTML is used so that only the status title is rendered in bold; the count and
                // weight follow as plain text, separated by bullet characters.
                parcelStatusTv.setText(HtmlCompat.fromHtml("<b>" + shipmentStatusTitle + "</b> \u2022 \u0422\u043e\u0432\u0430\u0440\u044b ("
                        + productCount + ") \u2022 " + weightValue + " \u043a\u0433", 0));
                ((TextView) binding.deliveryDateTv).setText(String.valueOf(OrderDatesKt.deliveryDateText(parcel)));
                ((Button) binding.trackingBtn).setVisibility(0);
            } else {
                ((TextView) binding.parcelIdTv)
                        .setText("\u0421\u041e\u0421\u0422\u0410\u0412 \u041f\u041e\u041a\u0423\u041f\u041a\u0418");
                ((TextView) binding.parcelStatusTv).setVisibility(8);
                ((TextView) binding.deliveryDateTv).setVisibility(8);
            }
            View cancelBtn = (Button) binding.cancelBtn;
            Intrinsics.checkNotNullExpressionValue(cancelBtn, "binding.cancelBtn");
            Boolean availableToCancel = parcel.isAvailableToCancel();
            // The cancel button shows only when isAvailableToCancel is TRUE; both null and false
            // hide it.
            cancelBtn.setVisibility((availableToCancel != null ? availableToCancel.booleanValue() : false) ? 0 : goneVisibility);
            ParcelDetailsAdapter cancelAdapter = ParcelDetailsAdapter.this;
            ((Button) binding.cancelBtn).setOnClickListener(new ParcelClickListener(cancelAdapter, parcel, 0));
            // delivered parcels with a matching shipment id can be returned
            if (Intrinsics.areEqual(parcel.getShipmentStatus(), "DELIVERED") && ParcelDetailsAdapter.this.showReturnActions) {
                String rusExternalId = parcel.getShipmentExternalId();
                boolean containsRus = false;
                if (rusExternalId != null) {
                    // Lowercasing with Locale.ROOT makes the match ignore case without depending
                    // on the device language; for example, "RUS123" becomes "rus123" and matches
                    // "rus".
                    String lowerCased = rusExternalId.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCased, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    containsRus = StringsKt.contains(lowerCased, "rus", false);
                }
                View returnGoodsBtn;
                // The "ruopw" test is reached only when the id has no "rus", which "ruopw" itself
                // never contains.
                if (!containsRus) {
                    String ruopwExternalId = parcel.getShipmentExternalId();
                    boolean containsRuopw = false;
                    if (ruopwExternalId != null) {
                        String lowerCased = ruopwExternalId.toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(lowerCased, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                        containsRuopw = StringsKt.contains(lowerCased, "ruopw", false);
                    }
                    if (containsRuopw) {
                        returnGoodsBtn = (Button) binding.returnGoodsBtn;
                        Intrinsics.checkNotNullExpressionValue(returnGoodsBtn, "binding.returnGoodsBtn");
                        // In bind, the return button is only ever set to VISIBLE.
                        returnGoodsBtn.setVisibility(0);
                    }
                } else {
                    returnGoodsBtn = (Button) binding.returnGoodsBtn;
                    Intrinsics.checkNotNullExpressionValue(returnGoodsBtn, "binding.returnGoodsBtn");
                    returnGoodsBtn.setVisibility(0);
                }
            }
            // Listeners are attached on every bind, replacing any from the row's previous use, so
            // each tap refers to the parcel bound most recently.
            Button returnButton = (Button) binding.returnGoodsBtn;
            ParcelDetailsAdapter returnAdapter = ParcelDetailsAdapter.this;
            returnButton.setOnClickListener(new ClickDispatchListener(returnAdapter, parcel, 11));
            Button trackingButton = (Button) binding.trackingBtn;
            ParcelDetailsAdapter trackingAdapter = ParcelDetailsAdapter.this;
            // The tracking button gets its listener whether or not it is visible.
            trackingButton.setOnClickListener(new ClickActionHandler(trackingAdapter, parcel, 11));
            Button chatButton = (Button) binding.writeChatBtn;
            ParcelDetailsAdapter chatAdapter = ParcelDetailsAdapter.this;
            // Kind 1 of ParcelClickListener is used for chat, and kind 0 is used for cancel above.
            chatButton.setOnClickListener(new ParcelClickListener(chatAdapter, parcel, 1));
        }
    }
}
