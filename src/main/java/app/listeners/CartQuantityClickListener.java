/*
 * Forwards a tap on a cart row's minus or delete button to the cart item listener, along with the
 * item, its adapter position and the matching button view from the row binding.
 */
package app.listeners;

import android.view.View;

import app.cart.CartItemAdapter;
import ru.torrodex.mobileapp.databinding.ItemCartitemBinding;

import ru.torrodex.mobileapp.domain.models.cart.Cart;

/**
 * Click listener for a cart item's minus and delete buttons;
 * {@code action} selects which of the two was bound.
 */
public final class CartQuantityClickListener implements View.OnClickListener {

    /**
     * Only 0 means minus; any other value deletes the item.
     */
    public final int action;

    public final CartItemAdapter.CartItemListener listener;
    public final ItemCartitemBinding binding;
    public final Cart.CartItem item;
    public final int position;

    public CartQuantityClickListener(CartItemAdapter.CartItemListener listener, ItemCartitemBinding binding,
            Cart.CartItem item, int position, int action) {
        this.action = action;
        this.listener = listener;
        this.binding = binding;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // The decreased quantity never goes below zero
                Integer quantity = item.getQuantity() - 1;
                if (quantity.intValue() < 0) {
                    quantity = null;
                }
                listener.onActionClicked(binding.minusIv, item, quantity != null ? quantity.intValue() : 0, position);
                break;
            default:
                listener.onCartItemDelete(binding.deleteIv, item, position);
                break;
        }
    }
}
