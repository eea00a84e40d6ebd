/*
 * Routes clicks from three kinds of list rows through one listener, choosing the branch by the
 * type passed at construction. Types 0 and 1 move single selection in the address and pickup
 * adapters. They clear the old row's flag, mark the clicked row, store its position in the
 * adapter's selectedPosition, notify the adapter's callback and rebind all rows. Any other type
 * forwards a product compare request to the card holder's listener.
 */
package app.checkout.delivery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.catalog.ProductCardViewHolder;
import app.checkout.pickup.PickUpAddressAdapter;
import kotlin.jvm.internal.Intrinsics;

import ru.torrodex.mobileapp.domain.models.addresses.UserAddress;
import ru.torrodex.mobileapp.domain.models.delivery.PickupInfo;
import ru.torrodex.mobileapp.domain.models.product.ProductCard;

public final class AddressClickListener implements View.OnClickListener {

  public final int type;

  /**
   * The meaning of owner, holder and item depends on type: an adapter, its view holder and the
   * row's model for 0 and 1; a ProductCardViewHolder, a source string and a ProductCard otherwise.
   * A mismatch throws ClassCastException on click.
   */
  public final Object owner;

  public final Object holder;

  public final Object item;

  public AddressClickListener(Object owner, Object holder, Object item, int type) {
    this.type = type;
    this.owner = owner;
    this.holder = holder;
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    switch (type) {
      case 0: {
        AddressListAdapter adapter = (AddressListAdapter) owner;
        RecyclerView.ViewHolder addressHolder = (AddressListAdapter.AddressViewHolder) holder;
        UserAddress userAddress = (UserAddress) item;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(addressHolder, "this$1");
        Intrinsics.checkNotNullParameter(userAddress, "$userAddress");
        // -1 means nothing is selected yet. Example: with row 2 selected and row 5 clicked, row
        // 2's flag is cleared, row 5's is set and selectedPosition becomes 5.
        int previousPosition = adapter.selectedPosition;
        if (previousPosition != -1) {
          adapter.addressList.get(previousPosition).setSelected(false);
        }
        int position = adapter.selectedPosition = addressHolder.getAdapterPosition();
        adapter.addressList.get(position).setSelected(true);
        adapter.addressSelectedCallback.onAddressSelected(userAddress);
        // A full refresh redraws both the old and the new row, so their checkbox icons follow the
        // flags.
        adapter.notifyDataSetChanged();
        break;
      }
      case 1: {
        PickUpAddressAdapter adapter = (PickUpAddressAdapter) owner;
        RecyclerView.ViewHolder pickupHolder =
            (PickUpAddressAdapter.PickUpAddressViewHolder) holder;
        PickupInfo pickupInfo = (PickupInfo) item;
        int defaultViewType = PickUpAddressAdapter.PickUpAddressViewHolder.DEFAULT_VIEW_TYPE;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(pickupHolder, "this$1");
        Intrinsics.checkNotNullParameter(pickupInfo, "$userAddress");
        int previousPosition = adapter.selectedPosition;
        if (previousPosition != -1) {
          adapter.pickUpList.get(previousPosition).setSelected(false);
        }
        int position = adapter.selectedPosition = pickupHolder.getAdapterPosition();
        adapter.pickUpList.get(position).setSelected(true);
        adapter.addressOrderedSelectedCallback.onPickupSelected(pickupInfo);
        adapter.notifyDataSetChanged();
        break;
      }
      default: {
        ProductCardViewHolder productHolder = (ProductCardViewHolder) owner;
        String source = (String) holder;
        ProductCard product = (ProductCard) item;
        int defaultViewType = ProductCardViewHolder.DEFAULT_VIEW_TYPE;
        Intrinsics.checkNotNullParameter(productHolder, "this$0");
        Intrinsics.checkNotNullParameter(source, "$source");
        Intrinsics.checkNotNullParameter(product, "$product");
        productHolder.listener.onProductCompare(source, product);
        break;
      }
    }
  }
}
