/*
 * Declares one callback that receives the product listing filters dialog fragment.
 */
package app.filter.listener;

import ru.torrodex.mobileapp.presentation.ui.plp.ProductListingFiltersDialogFragment;

public interface FiltersDialogBinder {
    void bindFragment(ProductListingFiltersDialogFragment productListingFiltersDialogFragment);
}
