/*
 * Product details screen's entry; FragmentInjector implements it alongside the tech specs one,
 * using a distinct method name.
 */
package app.pdp;

import ru.torrodex.mobileapp.presentation.ui.pdp.ProductDetailsFragment;

/**
 * Implemented by the fragment component; the fragment's Hilt base casts its component to this
 * type to have its fields injected.
 */
public interface ProductDetailsComponent {
    void injectProductDetails(ProductDetailsFragment fragment);
}
