/*
 * Contract for a view that receives its SplitOrderFragment through one setter.
 */
package app.checkout.split;

import ru.torrodex.mobileapp.presentation.ui.checkout.split.SplitOrderFragment;

public interface SplitOrderView {
    void setFragment(SplitOrderFragment fragment);
}
