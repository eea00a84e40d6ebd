/*
 * Injection entry point that the generated component is cast to for the logistic fragment.
 */
package app.logistic.ui;

import ru.torrodex.mobileapp.presentation.ui.pdp.logistic.ProductLogisticInfoFragment;

public interface LogisticFragmentHost {
    void injectFragment(ProductLogisticInfoFragment fragment);
}
