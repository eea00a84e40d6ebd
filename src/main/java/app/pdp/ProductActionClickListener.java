/*
 * Handles the product details screen's purchase buttons for one product. Action 0 hands the
 * product to the fragment's handleProductAction. Any other action adds the selected size to the
 * cart through the fragment's view model and then starts a coroutine in the fragment's scope, or
 * shows an alert when no size is selected. The fragment's selectedSize is read at click time, not
 * when the listener is built.
 */
package app.pdp;

import android.app.AlertDialog;
import android.view.View;

import androidx.lifecycle.CoroutineLiveDataKt;

import java.util.Objects;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import ru.torrodex.mobileapp.domain.models.product.Product;
import ru.torrodex.mobileapp.presentation.ui.pdp.ProductDetailsFragment;
import ru.torrodex.mobileapp.presentation.ui.pdp.ProductDetailsViewModel;

public final class ProductActionClickListener implements View.OnClickListener {

    /**
     * 0 delegates to the fragment; every other value takes the add-to-cart path.
     */
    public final int action;
    public final ProductDetailsFragment fragment;
    public final Product product;

    public ProductActionClickListener(ProductDetailsFragment fragment, Product product, int action) {
        this.action = action;
        this.fragment = fragment;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    ProductDetailsFragment fragment = this.fragment;
                    Product product = this.product;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(product, "$product");
                    fragment.handleProductAction(product);
                    return;
                }
            default:
                {
                    ProductDetailsFragment fragment = this.fragment;
                    Product product = this.product;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(product, "$product");
                    // The size is read from the fragment on each click, so a size picked after
                    // this listener was created is the one used.
                    if (fragment.selectedSize != null) {
                        ProductDetailsViewModel model = fragment.getProductViewModel();
                        Product.Size size = fragment.selectedSize;
                        String id;
                        if (size != null) {
                            id = size.getId();
                        } else {
                            id = null;
                        }
                        // Throws if the selected size has a null id, before anything is added to
                        // the cart.
                        Intrinsics.checkNotNull(id);
                        Objects.requireNonNull(model);
                        // The liveData builder runs the cart job only while it has an active
                        // observer, so the empty observer tied to the view lifecycle is what
                        // starts it. The 5000 ms timeout keeps the job alive that long after the
                        // observer goes inactive before it is cancelled.
                        CoroutineLiveDataKt.liveData(EmptyCoroutineContext.INSTANCE, 5000L, new AddArticleToCartJob(id, model))
                                .observe(fragment.getViewLifecycleOwner(), result -> { });
                        // Started right after the cart job is registered, without waiting for that
                        // job's result.
                        BuildersKt.launch(fragment, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SizeChangeCoroutine(fragment, product));
                    } else {
                        // requireContext throws if the fragment is no longer attached when the
                        // alert is built.
                        new AlertDialog.Builder(fragment.requireContext())
                                .setMessage("\u041d\u0435 \u0432\u044b\u0431\u0440\u0430\u043d \u0440\u0430\u0437\u043c\u0435\u0440 \u0438\u043b\u0438 \u0442\u043e\u0432\u0430\u0440 \u043e\u0442\u0441\u0443\u0442\u0441\u0442\u0432\u0443\u0435\u0442")
                                .show();
                    }
                    return;
                }
        }
    }
}
