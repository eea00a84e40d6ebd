package app.pdp;

import ru.torrodex.mobileapp.presentation.ui.pdp.ProductTechSpecsDialogFragment;

/**
 * ProductTechSpecsBase casts its generated component to this type to inject the tech specs dialog.
 */
public interface ProductTechSpecsComponent {
    void injectProductTechSpecs(ProductTechSpecsDialogFragment fragment);
}
