package app.catalog;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import app.databinding.ProductCardBinding;

import androidx.paging.PagingDataAdapter;

import app.cart.mapper.ViewUtils;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.product.ProductCard;

import kotlin.jvm.internal.Intrinsics;

/**
 * Items come from the base class by position and may be null; onBindViewHolder skips those.
 */
public final class ProductCardDiffAdapter extends PagingDataAdapter {
    /**
     * One instance is shared by all adapters. areItemsTheSame matches cards by id and areContentsTheSame by full equality, so a
     * shown field that equality ignores will not trigger a redraw.
     */
    public static final DiffUtil.ItemCallback<ProductCard> DIFF_CALLBACK;
    public final ProductCardListener listener;

    public ProductCardDiffAdapter(ProductCardListener productCardListener) {
        super(DIFF_CALLBACK);
        this.listener = productCardListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProductCardViewHolder productCardViewHolder = (ProductCardViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(productCardViewHolder, "holder");
        ProductCard productCard = (ProductCard) getItem(position);
        // A null item leaves the holder showing whatever it was last bound to.
        if (productCard != null) {
            // The source is always "PLP" here, unlike the list adapter, which uses its source
            // field.
            productCardViewHolder.bind("PLP", productCard);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = ViewUtils.inflate(viewGroup, R.layout.item_product_card);
        // Full parent width, wrapped height.
        inflate.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        ProductCardBinding binding = ProductCardBinding.bindProductCard(inflate);
        ProductCardViewHolder holder = new ProductCardViewHolder(binding, this.listener);
        return holder;
    }

    private static final class DiffCallback extends DiffUtil.ItemCallback {
        @Override
        public boolean areContentsTheSame(Object obj, Object obj2) {
            ProductCard productCard = (ProductCard) obj;
            ProductCard productCard2 = (ProductCard) obj2;
            Intrinsics.checkNotNullParameter(productCard, "oldItem");
            Intrinsics.checkNotNullParameter(productCard2, "newItem");
            return Intrinsics.areEqual(productCard, productCard2);
        }

        @Override
        public boolean areItemsTheSame(Object obj, Object obj2) {
            ProductCard productCard = (ProductCard) obj;
            ProductCard productCard2 = (ProductCard) obj2;
            Intrinsics.checkNotNullParameter(productCard, "oldItem");
            Intrinsics.checkNotNullParameter(productCard2, "newItem");
            return Intrinsics.areEqual(productCard.getId(), productCard2.getId());
        }
    }

    static {
        // The static initializer runs before any constructor, so DIFF_CALLBACK is already set when
        // super receives it.
        ProductCardDiffAdapter.DiffCallback diffCallback = new ProductCardDiffAdapter.DiffCallback();
        DIFF_CALLBACK = diffCallback;
    }
}
