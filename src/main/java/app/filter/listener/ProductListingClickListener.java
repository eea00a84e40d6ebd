package app.filter.listener;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.presentation.ui.plp.ProductListingFragment;

import app.coroutine.f0_2;

/**
 * One listener class serves two buttons, chosen by action. Action 0 goes through
 * navController.l(), and any other value opens the filters dialog.
 */
public final class ProductListingClickListener implements View.OnClickListener {

    public final int action;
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
                int i = ProductListingFragment.REQUEST_CODE;
                f0_2.m(this$0, "this$0");
                NavController navController = NavHostFragment.Q1(this$0);
                f0_2.j(navController, "NavHostFragment.findNavController(this)");
                navController.l();
                return;
            // Every non-zero action lands here, not only 1.
            default:
                ProductListingFragment owner = this.fragment;
                int i2 = ProductListingFragment.REQUEST_CODE;
                f0_2.m(owner, "this$0");
                NavController navController2 = NavHostFragment.Q1(owner);
                f0_2.j(navController2, "NavHostFragment.findNavController(this)");
                // The filters dialog is opened with an empty Bundle, so it receives no arguments
                // from here.
                navController2.i(R.id.action_productListingFragment_to_productListingFiltersDialogFragment, new Bundle(), null);
                return;
        }
    }
}
