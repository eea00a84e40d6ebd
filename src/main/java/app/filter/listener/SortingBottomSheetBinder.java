/*
 * Declares one callback that receives the product listing sorting bottom sheet dialog fragment.
 */
package app.filter.listener;

import ru.torrodex.mobileapp.presentation.ui.plp.ProductListingSortingBottomSheetDialogFragment;

public interface SortingBottomSheetBinder {
    void bindFragment(ProductListingSortingBottomSheetDialogFragment productListingSortingBottomSheetDialogFragment);
}
