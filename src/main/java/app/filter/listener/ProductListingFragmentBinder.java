/*
 * Declares one callback that receives the product listing fragment instance.
 */
package app.filter.listener;

import ru.torrodex.mobileapp.presentation.ui.plp.ProductListingFragment;

public interface ProductListingFragmentBinder {
    void bindFragment(ProductListingFragment productListingFragment);
}
