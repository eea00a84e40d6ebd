/*
 * Keeps an in-memory list of product cards and binds each into a ProductCardViewHolder, along with
 * the source string of the latest update. setProducts replaces the whole list and redraws every
 * row.
 */
package app.catalog;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ProductCardBinding;

import java.util.ArrayList;
import java.util.List;

import app.cart.mapper.ViewUtils;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.product.ProductCard;

import kotlin.jvm.internal.Intrinsics;

/**
 * Subclasses may override getListener and onCreateViewHolder; bind always uses the source last set by setProducts.
 */
public class ProductCardListAdapter extends RecyclerView.Adapter {
    public final ProductCardListener listener;
    /**
     * Owned by the adapter. setProducts copies the caller's cards into it, so later changes to the
     * caller's list do not show here.
     */
    public final List<ProductCard> items;
    public String source;

    public ProductCardListAdapter(ProductCardListener productCardListener) {
        super();
        Intrinsics.checkNotNullParameter(productCardListener, "listener");
        listener = productCardListener;
        items = new ArrayList<>();
        source = "";
    }

    public ProductCardListener getListener() {
        return listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it identifies a slot rather than a product.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProductCardViewHolder productCardViewHolder = (ProductCardViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(productCardViewHolder, "holder");
        productCardViewHolder.bind(source, items.get(position));
    }

    @Override
    public ProductCardViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = ViewUtils.inflate(viewGroup, R.layout.item_product_card);
        // Calls getListener rather than the field, so a subclass override supplies the listener.
        return new ProductCardViewHolder(ProductCardBinding.bindProductCard(inflate), getListener());
    }

    public final void setProducts(String newSource, List<ProductCard> products) {
        Intrinsics.checkNotNullParameter(newSource, "source");
        Intrinsics.checkNotNullParameter(products, "products");
        // An empty list is ignored: the old items and old source stay, and nothing is redrawn.
        if (!products.isEmpty()) {
            source = newSource;
            items.clear();
            items.addAll(products);
            notifyDataSetChanged();
        }
    }
}
