/*
 * Watches an adapter of the product listing and responds to insertions by moving the fragment's
 * RecyclerView through its layout manager.
 */
package app.filter.listener;

import androidx.recyclerview.widget.RecyclerView;

import ru.torrodex.mobileapp.databinding.FragmentProductListingBinding;

import ru.torrodex.mobileapp.presentation.ui.plp.ProductListingFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToTopObserver extends RecyclerView.AdapterDataObserver {
    public final ProductListingFragment this$0;

    public ScrollToTopObserver(ProductListingFragment fragment) {
        this.this$0 = fragment;
    }

    // Scrolls the list back to the top when items are inserted at its start.
    @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
    public void onItemRangeInserted(int i, int i2) {
        // Only insertions starting at position 0 count; the inserted item count is ignored, and
        // inserts further down leave the scroll position alone.
        if (i == 0) {
            FragmentProductListingBinding fragmentProductListingBinding = this.this$0.binding;
            if (fragmentProductListingBinding != null) {
                RecyclerView.LayoutManager layoutManager = ((RecyclerView) fragmentProductListingBinding.listingRv).getLayoutManager();
                // A RecyclerView without a layout manager is left as is.
                if (layoutManager != null) {
                    layoutManager.scrollToPosition(0);
                    return;
                }
                return;
            }
            // Reached only when the fragment's binding is null, which throws.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
