/*
 * Handles a click on a cart row's selection checkbox. When the clicked view is a CheckBox, it
 * copies the new checked state into the cart item and then reports the change to the cart item
 * listener. Clicks from any other view type do nothing.
 */
package app.listeners;

import android.view.View;
import android.widget.CheckBox;

import app.cart.CartItemAdapter;
import ru.torrodex.mobileapp.databinding.ItemCartitemBinding;

import java.util.List;

import ru.torrodex.mobileapp.domain.models.cart.Cart;

public final class CartCheckBoxClickListener implements View.OnClickListener {
    public final Cart.CartItem item;
    public final CartItemAdapter.CartItemListener listener;
    public final ItemCartitemBinding binding;
    public final List allItems;
    public final int position;

    public CartCheckBoxClickListener(Cart.CartItem cartItem, CartItemAdapter.CartItemListener cartItemListener, ItemCartitemBinding cartItemBinding, List list, int position) {
        this.item = cartItem;
        this.listener = cartItemListener;
        this.binding = cartItemBinding;
        this.allItems = list;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Cart.CartItem cartItem = this.item;
        CartItemAdapter.CartItemListener cartItemListener = this.listener;
        ItemCartitemBinding cartItemBinding = this.binding;
        List list = this.allItems;
        int position = this.position;
        if (view instanceof CheckBox) {
            boolean isChecked = ((CheckBox) view).isChecked();
            // The item's flag is set before the listener is called, so the callback already sees
            // the updated item.
            cartItem.setChecked(isChecked);
            CheckBox checkBox = cartItemBinding.cartSelectCb;
            // Reports the row binding's checkbox with the list and position captured at
            // construction; these go stale if the row moves without getting a new listener.
            cartItemListener.onSelectionChanged(checkBox, cartItem, list, isChecked, position);
        }
    }
}
