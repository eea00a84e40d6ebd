/*
 * Click handler for product card views that forwards the card's source and product to the holder's
 * listener. Kind 0 reports a product view and any other kind reports a comparison.
 */
package app.catalog;

import android.view.View;

import ru.torrodex.mobileapp.domain.models.product.ProductCard;

import kotlin.jvm.internal.Intrinsics;

public final class ProductCardClickHandler implements View.OnClickListener {

    /**
     * All three values are captured at construction, so a rebound holder needs a new handler to
     * report a different product.
     */
    public final ProductCardViewHolder owner;
    public final String source;
    public final ProductCard product;
      /**
       * Fixed at construction. Only 0 is distinguished; every other value goes to
       * onProductCompare.
       */
      public final int kind;


    public ProductCardClickHandler(ProductCardViewHolder owner, String source, ProductCard product, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.source = source;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        switch(kind) {
            case 0:
                ProductCardViewHolder productCardViewHolder = owner;
                String productSource = source;
                ProductCard productCard = product;
                // These Kotlin null checks throw before the listener is reached if any captured
                // value is null.
                Intrinsics.checkNotNullParameter(productCardViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(productSource, "$source");
                Intrinsics.checkNotNullParameter(productCard, "$product");
                productCardViewHolder.listener.onProductView(productSource, productCard);
                break;
            default: {
                ProductCardViewHolder compareHolder = owner;
                String compareSource = source;
                ProductCard compareProduct = product;
                Intrinsics.checkNotNullParameter(compareHolder, "this$0");
                Intrinsics.checkNotNullParameter(compareSource, "$source");
                Intrinsics.checkNotNullParameter(compareProduct, "$product");
                compareHolder.listener.onProductCompare(compareSource, compareProduct);
            }
        }
    }
}
