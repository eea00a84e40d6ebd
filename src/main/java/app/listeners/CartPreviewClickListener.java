/*
 * Forwards a tap on one cart row to the cart item listener, passing the tapped image view from the
 * row binding together with the item and its adapter position. One class serves both views, so
 * each instance fixes its target through action when it is constructed.
 */
package app.listeners;

import android.view.View;

import app.cart.CartItemAdapter;
import ru.torrodex.mobileapp.databinding.ItemCartitemBinding;

import ru.torrodex.mobileapp.domain.models.cart.Cart;

/**
 * Click listener for a cart item's product preview and favourite icon;
 * {@code action} selects which of the two was bound.
 */
public final class CartPreviewClickListener implements View.OnClickListener {

    /**
     * Only 0 routes to the product preview; every other value reports a favourite click.
     */
    public final int action;

    public final CartItemAdapter.CartItemListener listener;
    public final ItemCartitemBinding binding;
    public final Cart.CartItem item;
    public final int position;

    public CartPreviewClickListener(CartItemAdapter.CartItemListener listener, ItemCartitemBinding binding,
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
                listener.onProductClicked(binding.productPreviewIv, item, position);
                break;
            default:
                listener.onFavoriteClicked(binding.favoriteIv, item, position);
                break;
        }
    }
}
