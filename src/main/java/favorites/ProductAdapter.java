/*
 * RecyclerView adapter for favorite products. Each row inflates the product card layout into a
 * card view holder that reports to the given listener. Binding converts the Product at that
 * position into a ProductCard and tags it with the "Favorites" source string.
 */
package favorites;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.catalog.ProductCardListener;
import app.catalog.ProductCardViewHolder;
import app.checkout.delivery.ViewInflater;
import app.databinding.ProductCardBinding;

import java.util.List;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.product.Product;
import ru.torrodex.mobileapp.domain.models.product.ProductCard;

import kotlin.jvm.internal.Intrinsics;

public final class ProductAdapter extends RecyclerView.Adapter {
    /**
     * The constructor stores the caller's list reference, so items the fragment adds to that list
     * show up in getItemCount.
     */
    public final List<Product> products;
    public final ProductCardListener listener;

    public ProductAdapter(List<Product> list, ProductCardListener listener) {
        Intrinsics.checkNotNullParameter(list, "productList");
        Intrinsics.checkNotNullParameter(listener, "listener");
        products = list;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position indexes straight into the list and must lie between 0 and size minus 1.
        Product product = products.get(position);
        ((ProductCardViewHolder) holder).bind("Favorites", new ProductCard(product.getId(), product.getName(), product.getPrice(), product.getRating(), product.getReviews(), product.getImage(), product.getBadge().getTitle(), product.getBadge().getColor(), product.getAvailable()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = ViewInflater.inflate(parent, "parent", R.layout.item_product_card, parent, false);
        // Every holder receives the same listener, so card actions from every row go to one
        // handler.
        return new ProductCardViewHolder(ProductCardBinding.bindProductCard(view), listener);
    }
}
