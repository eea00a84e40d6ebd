/*
 * Contract for any object that wires itself to a CartFragment.
 */
package app.cart;

import ru.torrodex.mobileapp.presentation.ui.cart.CartFragment;

public interface CartFragmentBinder {
    public abstract void bind(CartFragment fragment);
}
