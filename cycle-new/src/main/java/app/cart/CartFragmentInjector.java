package app.cart;

import ru.torrodex.mobileapp.presentation.ui.cart.CartFragment;

/**
 * Implemented by the fragment component; the fragment's Hilt base casts its component to this
 * type to have its fields injected.
 */
public interface CartFragmentInjector {
    void injectCartFragment(CartFragment fragment);
}
