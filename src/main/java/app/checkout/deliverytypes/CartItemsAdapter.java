/*
 * Shows each cart line as a small preview cell holding a product image and a quantity label.
 * onCreateViewHolder inflates item_preview_goods into an ItemViewHolder. onBindViewHolder takes
 * the item at that position and rewrites its image address with a fixed size and quality. It then
 * loads that image into the icon and writes the count.
 */
package app.checkout.deliverytypes;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.cart.mapper.ViewUtils;
import app.checkout.delivery.ViewInflater;
import app.databinding.MetroItemBinding;

import image.ImageRequestBuilder;

import java.util.List;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.cart.Cart;

import kotlin.jvm.internal.Intrinsics;

public final class CartItemsAdapter extends RecyclerView.Adapter {
   /**
    * Kept by reference, not copied, and must be non-null because getItemCount reads its size; the
    * adapter sends no change notifications of its own.
    */
   public final List<Cart.CartItem> items;

   public CartItemsAdapter(List<Cart.CartItem> items) {
      this.items = items;
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      // The cast holds because onCreateViewHolder only ever returns ItemViewHolder.
      CartItemsAdapter.ItemViewHolder holder = (CartItemsAdapter.ItemViewHolder) viewHolder;
      Intrinsics.checkNotNullParameter(holder, "holder");
      Cart.CartItem item = this.items.get(position);
      Intrinsics.checkNotNullParameter(item, "productShortInfo");
      MetroItemBinding binding = holder.binding;
      ImageView previewItem = binding.circleIcon;
      Intrinsics.checkNotNullExpressionValue(previewItem, "previewItem");
      String modelImage = item.getModelImage();
      ImageRequestBuilder request = new ImageRequestBuilder();
      // Asks for a 240 by 240 image; side is set right here, so the null check below cannot throw
      // in this method.
      request.side = 240;
      Integer quality = 86;
      request.quality = quality;
      Integer side = (Integer) request.side;
      if (side == null) {
         throw new IllegalStateException("Side must be defined");
      }
      if (quality != null) {
         int qualityValue = quality;
         // Accepts 0 through 100 inclusive, so the fixed 86 always passes.
         if (qualityValue < 0 || qualityValue >= 101) {
            throw new IllegalStateException("Quality should be an integer from 0 to 100");
         }
      }
      Uri uri = Uri.parse(modelImage);
      String sideText = String.valueOf((Integer) request.side);
      Uri.Builder builder = uri.buildUpon();
      // Any query already on the image address is dropped, so an address ending in ?w=1 ends up
      // carrying only quality=86&f=240x240.
      builder.clearQuery();
      Integer requestQuality = (Integer) request.quality;
      if (requestQuality != null) {
         builder.appendQueryParameter("quality", String.valueOf(requestQuality.intValue()));
      }
      // Adds the "<side>x<side>" size parameter and builds the final URL
      String url = builder.appendQueryParameter("f", sideText + "x" + sideText).build().toString();
      Intrinsics.checkNotNullExpressionValue(url, "with(uri.buildUpon()) {\n\u2026\n    }.build().toString()");
      ViewUtils.loadImage(previewItem, url);
      // The quantity gets a multiplication sign in front, so a quantity of 3 shows as ×3.
      binding.metroName.setText("×" + item.getQuantity());
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = ViewInflater.inflate(parent, "parent", R.layout.item_preview_goods, parent, false);
      return new CartItemsAdapter.ItemViewHolder(MetroItemBinding.bindPreview(view));
   }

   public final class ItemViewHolder extends RecyclerView.ViewHolder {
      public final MetroItemBinding binding;

      public ItemViewHolder(MetroItemBinding binding) {
         super(binding.getContainer());
         this.binding = binding;
      }
   }
}
