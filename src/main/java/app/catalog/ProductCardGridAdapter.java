/*
 * Variant of the product card list adapter that gives each card row full width and content height.
 * It supplies its own stored listener to the holders.
 */
package app.catalog;

import android.view.View;
import android.view.ViewGroup;

import app.databinding.ProductCardBinding;

import app.cart.mapper.ViewUtils;

import ru.torrodex.mobileapp.R;

import kotlin.jvm.internal.Intrinsics;

public final class ProductCardGridAdapter extends ProductCardListAdapter {
    public final ProductCardListener listener2;

    public ProductCardGridAdapter(ProductCardListener productCardListener) {
        super(productCardListener);
        Intrinsics.checkNotNullParameter(productCardListener, "listener");
        // Kept separately and returned by getListener, so base-class code asking for the listener
        // gets this copy.
        listener2 = productCardListener;
    }

    @Override
    public ProductCardListener getListener() {
        return listener2;
    }

    @Override
    public ProductCardViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = ViewUtils.inflate(viewGroup, R.layout.item_product_card);
        // Sets width MATCH_PARENT and height WRAP_CONTENT, which the base onCreateViewHolder does
        // not do.
        inflate.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        ProductCardBinding binding = ProductCardBinding.bindProductCard(inflate);
        ProductCardViewHolder holder = new ProductCardViewHolder(binding, listener2);
        return holder;
    }
}
