/*
 * Declares one callback that receives the product listing subfilters dialog fragment.
 */
package app.filter.listener;

import ru.torrodex.mobileapp.presentation.ui.plp.ProductListingSubfiltersDialogFragment;

public interface SubfiltersDialogBinder {
    void bind(ProductListingSubfiltersDialogFragment productListingSubfiltersDialogFragment);
}
