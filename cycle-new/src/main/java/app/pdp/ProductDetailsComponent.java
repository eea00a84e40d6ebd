package app.pdp;

import ru.torrodex.mobileapp.presentation.ui.pdp.ProductDetailsFragment;

/**
 * ProductDetailsBase casts its generated component to this type to inject ProductDetailsFragment.
 */
public interface ProductDetailsComponent {
    void injectProductDetails(ProductDetailsFragment fragment);
}
