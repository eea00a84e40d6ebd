package app.catalog;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ProductCardBinding;

import java.util.ArrayList;
import java.util.List;

import app.cart.mapper.s1_2;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.product.ProductCard;

import app.coroutine.f0_2;

/**
 * Subclasses may override getListener and p; bind always uses the source last set by setProducts.
 */
public class ProductCardListAdapter extends RecyclerView.f_2 {
    public final ProductCardListener listener;
    public final List<ProductCard> items;
    public String source;

    public ProductCardListAdapter(ProductCardListener productCardListener) {
        super();
        f0_2.m(productCardListener, "listener");
        listener = productCardListener;
        items = new ArrayList<>();
        // Stays empty until the first non-empty setProducts, so cards bound earlier get an empty
        // source.
        source = "";
    }

    public ProductCardListener getListener() {
        return listener;
    }

    @Override
    public int f() {
        return items.size();
    }

    @Override
    public long g(int position) {
        // Ids are positions: unique, but they do not follow an item when the list is reordered.
        return position;
    }

    @Override
    public void o(RecyclerView.c0_2 viewHolder, int position) {
        ProductCardViewHolder productCardViewHolder = (ProductCardViewHolder) viewHolder;
        f0_2.m(productCardViewHolder, "holder");
        productCardViewHolder.bind(source, items.get(position));
    }

    @Override
    public ProductCardViewHolder p(ViewGroup viewGroup, int viewType) {
        f0_2.m(viewGroup, "parent");
        View inflate = s1_2.e(viewGroup, R.layout.item_product_card);
        // Calls getListener() so that a subclass can supply its own listener.
        return new ProductCardViewHolder(ProductCardBinding.bindProductCard(inflate), getListener());
    }

    public final void setProducts(String newSource, List<ProductCard> products) {
        f0_2.m(newSource, "source");
        f0_2.m(products, "products");
        // An empty list is ignored and the old items and source stay, so this cannot clear the
        // list.
        if (!products.isEmpty()) {
            source = newSource;
            items.clear();
            items.addAll(products);
            p.b();
        }
    }
}
