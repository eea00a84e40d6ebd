/*
 * Lists stores as item_shop rows: each row shows the store's name and address, sends clicks
 * through a ClickDispatcher, and hosts a nested list of metro stations fed by a MetroAdapter.
 * onCreateViewHolder builds the ItemShopBinding by hand, looking up four child views and failing
 * on the first missing ID; onBindViewHolder then fills that binding for the store at the given
 * position. The stores field is public and can be reassigned, and getItemCount treats null as
 * empty.
 */
package app.geo.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.util.List;

import app.catalog.MetroAdapter;
import app.checkout.delivery.ViewInflater;
import app.ui.listeners.ClickDispatcher;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.databinding.ItemShopBinding;
import ru.torrodex.mobileapp.domain.models.stores.StoreList;

/**
 * RecyclerView adapter for displaying a list of stores.
 * Shows for each store its name, address and metro stations
 * in a nested recycler view.
 * @param stores List of stores to display
 * @param context Not used
 * @param listener Callback for store selection events
 */
public final class ShopListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

   public List<StoreList.StoreListData> stores;
   public final StoreSelectionListener listener;

   public ShopListAdapter(
           List<StoreList.StoreListData> stores,
           Context context,
           StoreSelectionListener listener
   ) {
      this.stores = stores;
      this.listener = listener;
   }

   @Override
   public void onBindViewHolder(
       @NonNull final RecyclerView.ViewHolder holder,
       final int position) {
      // This cast holds because onCreateViewHolder only returns a StoreViewHolder.
      StoreViewHolder storeViewHolder = (StoreViewHolder) holder;
      StoreList.StoreListData shop = stores.get(position);
      ((TextView) storeViewHolder.binding.pickupTitle).setText(shop.getName());
      ((TextView) storeViewHolder.binding.pickupAddress).setText(shop.getAddress());
      // The dispatcher gets this adapter and this row's store; a fresh one on each bind keeps a
      // recycled row from reporting the previous store.
      storeViewHolder.binding.getRoot().setOnClickListener(new ClickDispatcher(this, shop, 18));

      RecyclerView metroRecyclerView = (RecyclerView) storeViewHolder.binding.shopMetroList;
      // The layout manager and metro adapter are replaced on every bind, so a recycled row never
      // shows the previous store's stations.
      metroRecyclerView.setLayoutManager(
          new LinearLayoutManager(metroRecyclerView.getContext()));
      metroRecyclerView.setAdapter(new MetroAdapter(shop.getMetro()));
      // The nested list's height follows its number of stations, so it is not marked as fixed
      // size.
      metroRecyclerView.setHasFixedSize(false);
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(
       @NonNull final ViewGroup parent,
       final int viewType
   ) {
      View rootView = ViewInflater.inflate(
          parent,
          "parent",
          R.layout.item_shop,
          parent,
          false
      );

      // Each required view is looked up in turn; the first missing ID is reported
      int missingId = R.id.pickup_address;
      // Example: if pickup_address and pickup_destination are found but pickup_title is not,
      // missingId has already moved on to pickup_title, so the exception names pickup_title.
      TextView addressView = (TextView) ViewBindings.findChildViewById(rootView, R.id.pickup_address);
      if (addressView != null) {
         missingId = R.id.pickup_destination;
         TextView destinationView = (TextView) ViewBindings.findChildViewById(rootView, R.id.pickup_destination);
         if (destinationView != null) {
            missingId = R.id.pickup_title;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.pickup_title);
            if (titleView != null) {
               missingId = R.id.shop_metro_list;
               RecyclerView metroList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.shop_metro_list);
               if (metroList != null) {
                  // This cast assumes item_shop's root view is a LinearLayout, as ItemShopBinding
                  // requires.
                  LinearLayout layout = (LinearLayout) rootView;
                  ItemShopBinding binding = new ItemShopBinding(
                      layout, addressView, destinationView, titleView, metroList);
                  return new StoreViewHolder(binding);
               }
            }
         }
      }
      // Reached only when a lookup returned null; getResourceName turns the numeric ID into a
      // readable resource name for the message.
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
   }

   @Override
   public int getItemCount() {
      // A null list shows as zero rows instead of throwing.
      return stores != null ? stores.size() : 0;
   }

   public interface StoreSelectionListener {

      void onStoreSelected(StoreList.StoreListData store);
   }

   public final class StoreViewHolder extends RecyclerView.ViewHolder {

      public final ItemShopBinding binding;
      public static final int viewType = 0;

      public StoreViewHolder(ItemShopBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }
   }

}
