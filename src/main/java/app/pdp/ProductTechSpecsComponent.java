/*
 * Tech specs dialog's entry; its distinct method name lets FragmentInjector implement it beside
 * the product details one.
 */
package app.pdp;

import ru.torrodex.mobileapp.presentation.ui.pdp.ProductTechSpecsDialogFragment;

/**
 * Implemented by the fragment component; the fragment's Hilt base casts its component to this
 * type to have its fields injected.
 */
public interface ProductTechSpecsComponent {
    void injectProductTechSpecs(ProductTechSpecsDialogFragment fragment);
}
