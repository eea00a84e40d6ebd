/*
 * Routes clicks on the product details screen's navigation controls through the fragment's
 * NavController. The target depends on the action code fixed at construction: 0 goes back, 1 opens
 * the tech specs dialog, and any other value opens the cart. Each branch looks up the controller
 * at click time, so the fragment must still be hosted in a navigation graph when the click
 * happens.
 */
package app.pdp;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.internal.Intrinsics;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.presentation.ui.pdp.ProductDetailsFragment;

/**
 * Click listener for navigation items
 * */
public final class NavigationClickListener implements View.OnClickListener {

    /**
     * Only 0 and 1 are singled out, so 2, -1 or any other value leads to the cart.
     */
    public final int action;
    public final ProductDetailsFragment fragment;

    public NavigationClickListener(ProductDetailsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    ProductDetailsFragment fragment = this.fragment;
                    // Throws NullPointerException before any navigation if the listener was built
                    // with a null fragment.
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    NavController controller = NavHostFragment.findNavController(fragment);
                    Intrinsics.checkExpressionValueIsNotNull(controller, "NavHostFragment.findNavController(this)");
                    // Pops the current destination; if there is nothing to pop the call returns
                    // false and nothing else happens here.
                    controller.popBackStack();
                    return;
                }
            case 1:
                {
                    ProductDetailsFragment fragment = this.fragment;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    NavController controller = NavHostFragment.findNavController(fragment);
                    Intrinsics.checkExpressionValueIsNotNull(controller, "NavHostFragment.findNavController(this)");
                    // Passes an empty Bundle and no NavOptions, so the dialog gets no arguments
                    // from this click.
                    controller.navigate(R.id.action_productDetailFragment_to_productTechSpecsDialog, new Bundle(), null);
                    return;
                }
            default:
                {
                    ProductDetailsFragment fragment = this.fragment;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    NavController controller = NavHostFragment.findNavController(fragment);
                    Intrinsics.checkExpressionValueIsNotNull(controller, "NavHostFragment.findNavController(this)");
                    controller.navigate(R.id.action_productDetailFragment_to_cartFragment, new Bundle(), null);
                    return;
                }
        }
    }
}
