/*
 * Binds a fixed list of PickupInfo entries into address rows of a RecyclerView. onCreateViewHolder
 * inflates the item_address layout into an AddressItemBinding held by a PickUpAddressViewHolder,
 * and onBindViewHolder fills that holder from the list entry at the given position. Each row's
 * card gets an AddressClickListener built from this adapter, the holder and the entry, so click
 * handling lives outside this file. The callback passed to the constructor is kept in a public
 * field where other code can reach it.
 */
package app.checkout.pickup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.checkout.delivery.AddressClickListener;
import app.checkout.delivery.PickupInfoCallback;
import app.checkout.delivery.ViewInflater;
import app.databinding.AddressItemBinding;

import java.util.List;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.delivery.Address;
import ru.torrodex.mobileapp.domain.models.delivery.PickupInfo;

import kotlin.jvm.internal.Intrinsics;

public final class PickUpAddressAdapter extends RecyclerView.Adapter {

    public final List<PickupInfo> pickUpList;

    public final PickupInfoCallback addressOrderedSelectedCallback;

    /**
     * Starts at -1, which is not a valid row position; nothing in this file changes it.
     */
    public int selectedPosition = -1;

    public final class PickUpAddressViewHolder extends RecyclerView.ViewHolder {

        public static final int stable = 0;

        /** View type of the single kind of row this adapter shows. */
        public static final int DEFAULT_VIEW_TYPE = 0;

        public final AddressItemBinding binding;

        public PickUpAddressViewHolder(AddressItemBinding addressItemBinding) {
            super(addressItemBinding.getLayout());
            this.binding = addressItemBinding;
        }
    }

    public PickUpAddressAdapter(List<PickupInfo> list, PickupInfoCallback p) {
        Intrinsics.checkNotNullParameter(list, "pickUpList");
        Intrinsics.checkNotNullParameter(p, "addressOrderedSelectedCallback");
        this.pickUpList = list;
        this.addressOrderedSelectedCallback = p;
    }

    @Override
    public final int getItemCount() {
        return this.pickUpList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PickUpAddressViewHolder pickUpAddressViewHolder = (PickUpAddressViewHolder) viewHolder;
        // The cast on the line above runs first, so a holder of another type fails with
        // ClassCastException before this check.
        Intrinsics.checkNotNullParameter(pickUpAddressViewHolder, "holder");
        PickupInfo pickupInfo = this.pickUpList.get(i);
        Intrinsics.checkNotNullParameter(pickupInfo, "userAddress");
        TextView textView = pickUpAddressViewHolder.binding.address;
        Address address = pickupInfo.getAddress();
        String city = address != null ? address.getCity() : null;
        Address streetAddress = pickupInfo.getAddress();
        String street = streetAddress != null ? streetAddress.getStreet() : null;
        Address houseAddress = pickupInfo.getAddress();
        // Address parts are joined with no separator, in city, street, house order, and each one
        // is read through a fresh getAddress call.
        textView.setText(city + street + (houseAddress != null ? houseAddress.getHouse() : null));
        // The check mark follows the entry's own isSelected flag, not selectedPosition.
        if (pickupInfo.isSelected()) {
            ((ImageView) pickUpAddressViewHolder.binding.checkbox).setImageResource(R.drawable.checkbox_checked);
        } else {
            ((ImageView) pickUpAddressViewHolder.binding.checkbox).setImageResource(R.drawable.checkbox_unchecked);
        }
        ImageView imageView = (ImageView) pickUpAddressViewHolder.binding.deleteButton;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.deleteButton");
        // 8 is View.GONE, so pickup rows neither show nor reserve space for the delete button of
        // the shared address layout.
        imageView.setVisibility(8);
        ((View) pickUpAddressViewHolder.binding.card).setOnClickListener(new AddressClickListener(this, pickUpAddressViewHolder, pickupInfo, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored because every row uses the same layout and holder.
        return new PickUpAddressViewHolder(AddressItemBinding.bindAddressItem(ViewInflater.inflate(viewGroup, "parent", R.layout.item_address, viewGroup, false)));
    }
}
