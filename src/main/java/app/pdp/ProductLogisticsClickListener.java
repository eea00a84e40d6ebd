/*
 * Handles two product details clicks, chosen by which constructor built the listener. A listener
 * built with (product, fragment) has action 0 and opens the logistics info screen; one built with
 * (fragment, product) has action 1 and passes the product to the fragment's handleProductAction.
 * For action 0, the product's id, name, image and PriceFormatter price texts are null-checked and
 * a PickPointCoroutine is launched in the fragment's scope. The same values are then packed into
 * the navigation bundle.
 */
package app.pdp;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import app.listeners.PriceFormatter;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.product.Product;
import ru.torrodex.mobileapp.presentation.ui.pdp.ProductDetailsFragment;

/**
 * Click listener for logistics stuff
 * */
public final class ProductLogisticsClickListener implements View.OnClickListener {

    /**
     * Set only by the constructors to 0 or 1, so the default branch serves exactly action 1.
     */
    public final int action;
    public final Product product;
    public final ProductDetailsFragment fragment;

    /**
     * Takes the same two parameters as the other constructor in reverse order; that order alone
     * selects action 0.
     */
    public ProductLogisticsClickListener(Product product, ProductDetailsFragment fragment) {
        this.action = 0;
        this.product = product;
        this.fragment = fragment;
    }

    public ProductLogisticsClickListener(ProductDetailsFragment fragment, Product product) {
        this.action = 1;
        this.fragment = fragment;
        this.product = product;
    }

    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    Product product = this.product;
                    ProductDetailsFragment fragment = this.fragment;
                    Intrinsics.checkNotNullParameter(product, "$product");
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    String id = product.getId();
                    String name = product.getName();
                    // Price, old price and discount label all come from the same product price,
                    // each formatted separately.
                    String price = PriceFormatter.getPriceText(product.getPrice());
                    String oldPrice = PriceFormatter.getOldPriceText(product.getPrice());
                    String discountPercent = PriceFormatter.getDiscountLabel(product.getPrice());
                    String image = product.getImage();
                    // If any of these six values is null, NullPointerException is thrown before
                    // the coroutine is launched or navigation happens.
                    Intrinsics.checkNotNullParameter(id, "productId");
                    Intrinsics.checkNotNullParameter(name, "name");
                    Intrinsics.checkNotNullParameter(price, "price");
                    Intrinsics.checkNotNullParameter(oldPrice, "oldPrice");
                    Intrinsics.checkNotNullParameter(discountPercent, "discountPercent");
                    Intrinsics.checkNotNullParameter(image, "image");
                    // Launched without waiting, so the navigation below runs right away in the
                    // same click.
                    BuildersKt.launch(fragment, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PickPointCoroutine(fragment, product));
                    NavController controller = NavHostFragment.findNavController(fragment);
                    Intrinsics.checkExpressionValueIsNotNull(controller, "NavHostFragment.findNavController(this)");
                    Bundle bundle = new Bundle();
                    // This listener always passes false for toStores.
                    bundle.putBoolean("toStores", false);
                    bundle.putString("productId", id);
                    bundle.putString("name", name);
                    bundle.putString("price", price);
                    bundle.putString("oldPrice", oldPrice);
                    bundle.putString("discountPercent", discountPercent);
                    bundle.putString("image", image);
                    // No NavOptions are given, so the default navigation behaviour applies.
                    controller.navigate(R.id.action_productDetailFragment_to_productLogisticInfoFragment, bundle, null);
                    return;
                }
            default:
                {
                    ProductDetailsFragment fragment = this.fragment;
                    Product product = this.product;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(product, "$product");
                    fragment.handleProductAction(product);
                    return;
                }
        }
    }
}
