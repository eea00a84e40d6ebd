package app.listeners;

import android.view.View;
import android.widget.ImageButton;

import app.cart.CartItemAdapter;
import ru.torrodex.mobileapp.databinding.ItemCartitemBinding;

import ru.torrodex.mobileapp.domain.models.cart.Cart;

/**
 * Handles the plus button of a cart row. It reports a quantity one higher; a count that would
 * overflow is reported as 0.
 */
public final class CartMinusClickListener implements View.OnClickListener {
    public final CartItemAdapter.CartItemListener listener;
    public final ItemCartitemBinding binding;
    public final int position;
    public final Cart.CartItem item;

    public CartMinusClickListener(CartItemAdapter.CartItemListener cartItemListener, ItemCartitemBinding cartItemBinding, Cart.CartItem cartItem, int position) {
        this.listener = cartItemListener;
        this.binding = cartItemBinding;
        this.item = cartItem;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        CartItemAdapter.CartItemListener cartItemListener = this.listener;
        ItemCartitemBinding cartItemBinding = this.binding;
        Cart.CartItem cartItem = this.item;
        int position = this.position;
        ImageButton imageButton = cartItemBinding.plusIv;
        // For example, 2 becomes 3.
        Integer newQuantity = Integer.valueOf(cartItem.getQuantity() + 1);
        int intValue = newQuantity.intValue();
        // A quantity outside 0..Integer.MAX_VALUE falls back to 0
        if (!(0 <= intValue && intValue <= Integer.MAX_VALUE)) {
            newQuantity = null;
        }
        // The plus button from the binding is passed to the listener, not the clicked view.
        cartItemListener.onQuantityChanged(imageButton, cartItem, newQuantity != null ? newQuantity.intValue() : 0, position);
    }
}
