/*
 * Handles toolbar menu clicks on the product details screen: a tap on the favorites item flips its
 * checked state and asks the fragment to toggle the favorite.
 */
package app.pdp;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.internal.Intrinsics;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.presentation.ui.pdp.ProductDetailsFragment;

public final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {

    public final ProductDetailsFragment fragment;

    public ToolbarMenuListener(ProductDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ProductDetailsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (menuItem.getItemId() == R.id.favorites) {
            menuItem.setChecked(!menuItem.isChecked());
            fragment.toggleFavorite();
        }
        // Returns true for every item, favorites or not, so each click counts as handled.
        return true;
    }
}
