/*
 * Handles taps on product listing buttons by navigating from the fragment with its NavController,
 * either back up or to the filters dialog.
 */
package app.filter.listener;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.presentation.ui.plp.ProductListingFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves two buttons, chosen by action. Action 0 goes through
 * navController.navigateUp(), and any other value opens the filters dialog.
 */
public final class ProductListingClickListener implements View.OnClickListener {

    /**
     * Fixed at construction, so each button needs its own instance with its own action value.
     */
    public final int action;
    /**
     * Fragment whose NavController is looked up on every click rather than cached.
     */
    public final ProductListingFragment fragment;

    public ProductListingClickListener(ProductListingFragment productListingFragment, int i) {
        this.action = i;
        this.fragment = productListingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ProductListingFragment this$0 = this.fragment;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                NavController navController = NavHostFragment.findNavController(this$0);
                Intrinsics.checkNotNullExpressionValue(navController, "NavHostFragment.findNavController(this)");
                // navigateUp's boolean result is ignored, so a tap with nothing to go up to does
                // nothing further here.
                navController.navigateUp();
                return;
            default:
                ProductListingFragment owner = this.fragment;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                NavController navController2 = NavHostFragment.findNavController(owner);
                Intrinsics.checkNotNullExpressionValue(navController2, "NavHostFragment.findNavController(this)");
                // Opens the filters dialog destination with an empty argument bundle and no
                // navigation options.
                navController2.navigate(R.id.action_productListingFragment_to_productListingFiltersDialogFragment, new Bundle(), null);
                return;
        }
    }
}
