/*
 * Injection hook for SplitOrderFragment; whichever component implements it fills the fragment's
 * fields when the method is called.
 */
package app.checkout.split;

import ru.torrodex.mobileapp.presentation.ui.checkout.split.SplitOrderFragment;

/**
 * Implemented by the fragment component; the fragment's Hilt base casts its component to this
 * type to have its fields injected.
 */
public interface SplitOrderFragmentInjector {
    void injectSplitOrderFragment(SplitOrderFragment fragment);
}
