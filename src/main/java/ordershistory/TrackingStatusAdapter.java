/*
 * Lists the tracking statuses of a shipment as a vertical timeline in a RecyclerView. The adapter
 * reads rows straight from its public items list. onCreateViewHolder inflates each row and checks
 * that every child view it needs is present. onBindViewHolder tells the holder whether its row is
 * the first or the last one. The holder uses the first-row flag to choose the status icon and the
 * last-row flag to show or hide the connector views, restoring both states each time a holder is
 * reused.
 */
package ordershistory;

import app.cart.mapper.ViewUtils;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import ru.torrodex.mobileapp.databinding.ItemOrderTrackingStatusBinding;
import androidx.viewbinding.ViewBindings;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.order.TrackOrderResultShipment;

public final class TrackingStatusAdapter extends RecyclerView.Adapter<TrackingStatusAdapter.TrackingStatusViewHolder> {
    /**
     * Overwritten each time a row is created; each holder uses the binding passed to it, not this
     * field.
     */
    public ItemOrderTrackingStatusBinding binding;
    /**
     * The row count comes from this list's size, so after it changes, the adapter has to be
     * notified before RecyclerView will redraw.
     */
    public List<TrackOrderResultShipment.TrackOrderStatusItem> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public TrackingStatusAdapter() {
    }

    @Override
    public void onBindViewHolder(TrackingStatusViewHolder holder, int i) {
        TrackingStatusViewHolder trackingStatusViewHolder = holder;
        Intrinsics.checkNotNullParameter(trackingStatusViewHolder, "holder");
        // Example with three items: position 0 gets isFirst, position 2 gets isLast, and a list
        // with one item gets both.
        trackingStatusViewHolder.bind(this.items.get(i), i == 0, i == this.items.size() - 1);
    }

    @Override
    public TrackingStatusViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflateLayout = ViewUtils.inflate(viewGroup, R.layout.item_order_tracking_status);
        // Child views are looked up in order, and i2 holds the id being checked, so a failure
        // reports the first missing view.
        int i2 = R.id.dateTv;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflateLayout, i2);
        if (textView != null) {
            i2 = R.id.rectangle1;
            View findChildViewById = ViewBindings.findChildViewById(inflateLayout, i2);
            if (findChildViewById != null) {
                i2 = R.id.rectangle2;
                View findChildViewById2 = ViewBindings.findChildViewById(inflateLayout, i2);
                if (findChildViewById2 != null) {
                    i2 = R.id.rectangle3;
                    View findChildViewById3 = ViewBindings.findChildViewById(inflateLayout, i2);
                    if (findChildViewById3 != null) {
                        i2 = R.id.status_icon;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflateLayout, i2);
                        if (imageView != null) {
                            i2 = R.id.statusTv;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflateLayout, i2);
                            if (textView2 != null) {
                                // Reached only after all six child views have been found.
                                this.binding = new ItemOrderTrackingStatusBinding((LinearLayoutCompat) inflateLayout, textView, findChildViewById, findChildViewById2, findChildViewById3, imageView, textView2);
                                ItemOrderTrackingStatusBinding trackingStatusBinding = this.binding;
                                if (trackingStatusBinding != null) {
                                    return new TrackingStatusViewHolder(trackingStatusBinding);
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    }
                }
            }
        }
        // i2 still holds the id of the view whose lookup returned null, so the error message names
        // it.
        String resourceName = inflateLayout.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final class TrackingStatusViewHolder extends RecyclerView.ViewHolder {
        public final ItemOrderTrackingStatusBinding binding;
        /**
         * Captured from the inflated layout before any bind, so a reused holder that showed the
         * green first-row icon can restore the original.
         */
        private final Drawable defaultIcon;

        public TrackingStatusViewHolder(ItemOrderTrackingStatusBinding trackingStatusBinding) {
            super(trackingStatusBinding.root);
            this.binding = trackingStatusBinding;
            this.defaultIcon = ((ImageView) trackingStatusBinding.statusIcon).getDrawable();
        }

        public final void bind(TrackOrderResultShipment.TrackOrderStatusItem trackOrderStatusItem, boolean isFirst, boolean isLast) {
            Intrinsics.checkNotNullParameter(trackOrderStatusItem, "trackOrderStatusItem");
            // Both branches set the icon, so a holder previously used for the first row doesn't
            // keep the green circle.
            if (isFirst) {
                ((ImageView) this.binding.statusIcon).setImageResource(R.drawable.ic_circle_green);
            } else {
                ((ImageView) this.binding.statusIcon).setImageDrawable(this.defaultIcon);
            }
            // The else branch shows the connectors again, because a holder previously used for the
            // last row still has them hidden.
            if (isLast) {
                // the last status has no connector line below it
                ((View) this.binding.rectangle2).setVisibility(8);
                ((View) this.binding.rectangle1).setVisibility(8);
                ((View) this.binding.rectangle3).setVisibility(8);
            } else {
                ((View) this.binding.rectangle2).setVisibility(View.VISIBLE);
                ((View) this.binding.rectangle1).setVisibility(View.VISIBLE);
                ((View) this.binding.rectangle3).setVisibility(View.VISIBLE);
            }
            ((TextView) this.binding.statusTv).setText(trackOrderStatusItem.getStatus());
            // The date view shows the item's delivery date field as given, with no formatting.
            this.binding.dateTv.setText(trackOrderStatusItem.getDeliveryDate());
        }
    }
}
