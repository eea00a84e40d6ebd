/*
 * The generated component fulfils this contract to inject a product composition dialog's members.
 */
package app.pdp;

import ru.torrodex.mobileapp.presentation.ui.pdp.ProductCompositionDialogFragment;

public interface ProductCompositionInjector {
    void injectProductComposition(ProductCompositionDialogFragment productCompositionDialogFragment);
}
