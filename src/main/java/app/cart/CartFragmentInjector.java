/*
 * Takes a CartFragment that already exists; injection fills it in place and returns nothing.
 */
package app.cart;

import ru.torrodex.mobileapp.presentation.ui.cart.CartFragment;

/**
 * Member injection of the cart screen, done by the fragment component.
 */
public interface CartFragmentInjector {
    void injectCartFragment(CartFragment cartFragment);
}
