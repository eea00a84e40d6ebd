package app.catalog;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.q_2;

import app.databinding.ProductCardBinding;

import app.paging.flow.r1_2;

import app.cart.mapper.s1_2;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.product.ProductCard;

import app.coroutine.f0_2;

/**
 * Items come from the base class by position and may be null; o skips those.
 */
public final class ProductCardDiffAdapter extends r1_2 {
    /**
     * One instance is shared by all adapters. b matches cards by id and a by full equality, so a
     * shown field that equality ignores will not trigger a redraw.
     */
    public static final q_2.e_2<ProductCard> DIFF_CALLBACK;
    public final ProductCardListener listener;

    public ProductCardDiffAdapter(ProductCardListener productCardListener) {
        super(DIFF_CALLBACK, null, null, 6);
        this.listener = productCardListener;
    }

    @Override
    public void o(RecyclerView.c0_2 viewHolder, int position) {
        ProductCardViewHolder productCardViewHolder = (ProductCardViewHolder) viewHolder;
        f0_2.m(productCardViewHolder, "holder");
        ProductCard productCard = (ProductCard) z(position);
        // A null item leaves the holder showing whatever it was last bound to.
        if (productCard != null) {
            // The source is always "PLP" here, unlike the list adapter, which uses its source
            // field.
            productCardViewHolder.bind("PLP", productCard);
        }
    }

    @Override
    public RecyclerView.c0_2 p(ViewGroup viewGroup, int viewType) {
        f0_2.m(viewGroup, "parent");
        View inflate = s1_2.e(viewGroup, R.layout.item_product_card);
        // Full parent width, wrapped height.
        inflate.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        ProductCardBinding binding = ProductCardBinding.bindProductCard(inflate);
        ProductCardViewHolder holder = new ProductCardViewHolder(binding, this.listener);
        return holder;
    }

    private static final class DiffCallback extends q_2.e_2 {
        @Override
        public boolean a(Object obj, Object obj2) {
            ProductCard productCard = (ProductCard) obj;
            ProductCard productCard2 = (ProductCard) obj2;
            f0_2.m(productCard, "oldItem");
            f0_2.m(productCard2, "newItem");
            return f0_2.i(productCard, productCard2);
        }

        @Override
        public boolean b(Object obj, Object obj2) {
            ProductCard productCard = (ProductCard) obj;
            ProductCard productCard2 = (ProductCard) obj2;
            f0_2.m(productCard, "oldItem");
            f0_2.m(productCard2, "newItem");
            return f0_2.i(productCard.getId(), productCard2.getId());
        }
    }

    static {
        // The static initializer runs before any constructor, so DIFF_CALLBACK is already set when
        // super receives it.
        ProductCardDiffAdapter.DiffCallback diffCallback = new ProductCardDiffAdapter.DiffCallback();
        DIFF_CALLBACK = diffCallback;
    }
}
