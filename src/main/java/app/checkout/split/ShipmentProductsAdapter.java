/*
 * Shows the products of one shipment as preview tiles. Each tile loads a preview image built from
 * the product's media URL and shows its quantity. ShipmentsAdapter creates one of these for each
 * shipment that has a product list and places it in a four-column grid.
 */
package app.checkout.split;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import urls.ImageUrlBuilder;
import kotlin.jvm.internal.Intrinsics;
import app.databinding.MetroItemBinding;
import app.checkout.delivery.ViewInflater;
import image.ImageRequestBuilder;
import app.cart.mapper.ViewUtils;

import java.util.List;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.delivery.ShipmentProducts;

public final class ShipmentProductsAdapter extends RecyclerView.Adapter {
    /**
     * The list is read by position. An empty list shows no tiles, and a null entry leaves its tile
     * unbound.
     */
    public final List<ShipmentProducts> products;

    public ShipmentProductsAdapter(List<ShipmentProducts> products) {
        this.products = products;
    }

    @Override
    public int getItemCount() {
        return this.products.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ProductViewHolder productViewHolder = (ProductViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(productViewHolder, "holder");
        ShipmentProducts shipmentProducts = this.products.get(i);
        if (shipmentProducts != null) {
            MetroItemBinding binding = productViewHolder.binding;
            String media = shipmentProducts.getMedia();
            // Products without media get no image request, but their quantity is still shown
            // below.
            if (media != null) {
                ImageView previewItem = binding.circleIcon;
                Intrinsics.checkNotNullExpressionValue(previewItem, "previewItem");
                // Preview request: side 240, quality 86
                ImageRequestBuilder request = new ImageRequestBuilder();
                request.side = 240;
                Integer quality = 86;
                request.quality = quality;
                // The side was set to 240 just above, so this check and the quality range check
                // below always pass with these values. They only throw if those numbers change.
                Integer side = (Integer) request.side;
                if (side == null) {
                    throw new IllegalStateException("Side must be defined");
                }
                if (quality != null) {
                    int qualityValue = quality;
                    // Accepts 0 through 100. For example, 86 passes and 101 would throw.
                    if (qualityValue < 0 || qualityValue >= 101) {
                        throw new IllegalStateException("Quality should be an integer from 0 to 100");
                    }
                }
                Uri uri = Uri.parse(media);
                String sideText = String.valueOf((Integer) request.side);
                Uri.Builder builder = uri.buildUpon();
                // Drops any query already on the media URL, so quality is the only query parameter
                // added here. For example, a URL ending ?w=10 ends up with quality=86 instead.
                builder.clearQuery();
                Integer requestQuality = (Integer) request.quality;
                if (requestQuality != null) {
                    builder.appendQueryParameter("quality", String.valueOf(requestQuality.intValue()));
                }
                // The same side text is passed as both values around "x".
                String url = ImageUrlBuilder.buildSizedUrl(sideText, "x", sideText, builder, "f");
                Intrinsics.checkNotNullExpressionValue(url, "with(uri.buildUpon()) {\n…\n    }.build().toString()");
                ViewUtils.loadImage(previewItem, url);
            }
            // The quantity is prefixed with ×, so a quantity of 3 shows as ×3.
            binding.metroName.setText("×" + shipmentProducts.getQuantity());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every tile inflates item_preview_goods, and viewType is ignored because all rows share
        // one layout.
        View inflate = ViewInflater.inflate(viewGroup, "parent", R.layout.item_preview_goods, viewGroup, false);
        return new ProductViewHolder(MetroItemBinding.bindPreview(inflate));
    }

    /**
     * Keeps the binding, so onBindViewHolder reaches circleIcon and metroName without looking the
     * views up again.
     */
    public final class ProductViewHolder extends RecyclerView.ViewHolder {
        public final MetroItemBinding binding;

        public ProductViewHolder(MetroItemBinding metroItemBinding) {
            super(metroItemBinding.getContainer());
            this.binding = metroItemBinding;
        }
    }
}
