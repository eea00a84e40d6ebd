/*
 * Shows pickup points in a RecyclerView, one row per PickupInfo, with the name, the address joined
 * from street, house and building, and the distance rounded to whole kilometres. Rows use an
 * ItemPickupBinding built by hand from the inflated layout. Each row's root click goes to a
 * ClickActionHandler holding this adapter and that row's point. The items list is public and can
 * be replaced from outside, and whoever replaces it must then call notifyDataSetChanged.
 */
package app.checkout.pickup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.util.List;

import app.checkout.payments.TextViewUtils;
import ru.torrodex.mobileapp.databinding.ItemPickupBinding;
import app.checkout.delivery.ViewInflater;
import kotlin.jvm.internal.Intrinsics;
import app.listeners.ClickActionHandler;
import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.delivery.Address;
import ru.torrodex.mobileapp.domain.models.delivery.PickupInfo;

public final class PickupAddressAdapter extends RecyclerView.Adapter<PickupAddressAdapter.PickupViewHolder> {

    public final PickupSelectionListener addressSelectedCallback;
    /**
     * Can be reassigned at any time. getItemCount throws NullPointerException while it is null.
     */
    public List<PickupInfo> items;

    @Override
    public PickupViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = ViewInflater.inflate(viewGroup, "parent", R.layout.item_pickup, viewGroup, false);
        // missingId always names the view about to be looked up, so the exception reports the
        // first one that is absent. For example, if pickup_address is found but pickup_destination
        // is not, the message names pickup_destination.
        int missingId = R.id.pickup_address;
        TextView pickupAddress = (TextView) ViewBindings.findChildViewById(view, R.id.pickup_address);
        if (pickupAddress != null) {
            missingId = R.id.pickup_destination;
            TextView pickupDestination = (TextView) ViewBindings.findChildViewById(view, R.id.pickup_destination);
            if (pickupDestination != null) {
                missingId = R.id.pickup_title;
                TextView pickupTitle = (TextView) ViewBindings.findChildViewById(view, R.id.pickup_title);
                if (pickupTitle != null) {
                    // The layout root must be a LinearLayout; any other root type fails with
                    // ClassCastException.
                    LinearLayout root = (LinearLayout) view;
                    ItemPickupBinding binding = new ItemPickupBinding(root, pickupAddress, pickupDestination, pickupTitle);
                    return new PickupViewHolder(binding);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public PickupAddressAdapter(List<PickupInfo> list, PickupSelectionListener pickupSelectionListener) {
        this.items = list;
        this.addressSelectedCallback = pickupSelectionListener;
    }

    @Override
    public int getItemCount() {
        List<PickupInfo> list = this.items;
        Intrinsics.checkNotNull(list);
        return list.size();
    }

    @Override
    public void onBindViewHolder(PickupViewHolder holder, int position) {
        String street;
        String building;
        String house;
        PickupInfo pickupInfo = this.items.get(position);
        ((TextView) holder.binding.pickupTitle).setText(pickupInfo.getName());
        TextView addressView = (TextView) holder.binding.pickupAddress;
        // Each address part falls back to null when the point has no Address, and the null parts
        // are passed to TextViewUtils.setJoinedText as they are.
        Address address = pickupInfo.getAddress();
        String distanceText;
        if (address != null) {
            street = address.getStreet();
        } else {
            street = null;
        }
        Address address2 = pickupInfo.getAddress();
        if (address2 != null) {
            house = address2.getHouse();
        } else {
            house = null;
        }
        Address address3 = pickupInfo.getAddress();
        if (address3 != null) {
            building = address3.getBuilding();
        } else {
            building = null;
        }
        TextViewUtils.setJoinedText(street, house, building, addressView);
        TextView distanceView = (TextView) holder.binding.pickupDestination;
        // Math.round rounds half up, so 2.5f gives "3 км" and 2.4f gives "2 км". A NaN distance
        // throws instead of binding the row.
        float distance = pickupInfo.getDistance();
        if (!Float.isNaN(distance)) {
            distanceText = Math.round(distance) + " км";
        } else {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        distanceView.setText(distanceText);
        ((LinearLayout) holder.binding.root).setOnClickListener(new ClickActionHandler(this, pickupInfo, 2));
    }

    /**
     * Keeps the binding so onBindViewHolder reaches the three text views without looking them up
     * again.
     */
    public final class PickupViewHolder extends RecyclerView.ViewHolder {
        public final ItemPickupBinding binding;

        public PickupViewHolder(ItemPickupBinding itemPickupBinding) {
            super((LinearLayout) itemPickupBinding.root);
            this.binding = itemPickupBinding;
        }
    }
}
