package app.listeners;

import android.view.View;

import app.cart.CartItemAdapter;

import ru.torrodex.mobileapp.domain.models.cart.Cart;

/**
 * The add-again action of a deleted cart row: asks for the item to be returned to the cart, with
 * the item and the position captured when the listener was created.
 */
public final class CartItemClickListener implements View.OnClickListener {
    public final CartItemAdapter.CartItemListener listener;
    public final int position;
    public final Cart.CartItem item;

    public CartItemClickListener(CartItemAdapter.CartItemListener cartItemListener, Cart.CartItem cartItem, int position) {
        this.listener = cartItemListener;
        this.item = cartItem;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        CartItemAdapter.CartItemListener cartItemListener = this.listener;
        Cart.CartItem cartItem = this.item;
        int position = this.position;
        cartItemListener.onDeleteClicked(view, cartItem, position);
    }
}
