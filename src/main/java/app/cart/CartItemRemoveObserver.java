/*
 * Reacts to each DataEvent produced while a single cart item is being removed, updating the cart
 * fragment's item list, mini cheque block and the view returned by getContentView. The observer is
 * built with the fragment, the item's adapter position and the item. The four statuses are tested
 * one after another in the order success, loading, error, empty, so an event reaches every branch
 * whose check it passes. The getContentView view is made visible on loading and set to gone (8) in
 * each of the other three branches.
 */
package app.cart;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import ru.torrodex.mobileapp.databinding.MiniChequeBinding;
import status.DataEventStatus;
import app.listeners.MiniChequeBinder;

import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.Intrinsics;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.cart.Cart;
import ru.torrodex.mobileapp.presentation.ui.cart.CartFragment;

public final class CartItemRemoveObserver implements Observer {
    public final CartFragment fragment;
    public final int position;
    public final Cart.CartItem cartItem;
    public CartItemRemoveObserver(CartFragment fragment, int position, Cart.CartItem cartItem) {
        super();
        this.fragment = fragment;
        this.position = position;
        this.cartItem = cartItem;
    }
    @Override
    public final void onChanged(Object p0) {
        // The cast throws ClassCastException if the observed value is not a DataEvent.
        DataEvent it = (DataEvent) p0;
        if (DataEventStatus.isSuccess(it)) {
            Cart cart = (Cart) it.getData();
            // Only a CartItemAdapter is refreshed; any other adapter type, or no adapter at all,
            // leaves the list untouched.
            RecyclerView.Adapter adapter2 = fragment.binding.list.getAdapter();
            CartItemAdapter adapter = null;
            if (adapter2 instanceof CartItemAdapter) {
                adapter = (CartItemAdapter) adapter2;
            }
            if (adapter != null) {
                // Rebinds exactly one row with no payload, so for position 3 only row 3 is
                // redrawn.
                adapter.notifyItemRangeChanged(position, 1, null);
            }
            MiniChequeBinding miniChequeBinding1 = fragment.binding.incMiniCheque;
            // Throws NullPointerException when a success event carries no cart, before any mini
            // cheque binding happens.
            Intrinsics.checkNotNull(cart);
            // mask 2: the third argument takes its default value
            MiniChequeBinder.bindMiniChequeDefault(miniChequeBinding1, cart.getMiniCheque(), null, 2);
            MiniChequeBinder.showPromoLayout(miniChequeBinding1);
            fragment.getContentView().setVisibility(8);
        }
        if (DataEventStatus.isLoading(it)) {
            fragment.getContentView().setVisibility(0);
        }
        if (DataEventStatus.isError(it)) {
            Throwable err = it.getError();
            Intrinsics.checkNotNull(err);
            // Shows a short snackbar; String.valueOf turns a null message into the text "null"
            // instead of failing.
            Snackbar.make(fragment.requireView(), String.valueOf(err.getMessage()), -1).show();
            fragment.getContentView().setVisibility(8);
            cartItem.isChecked();
        }
        if (DataEventStatus.isEmpty(it)) {
            MiniChequeBinding miniChequeBinding2 = fragment.binding.incMiniCheque;
            MiniChequeBinder.showNoGoodsState(miniChequeBinding2);
            fragment.getContentView().setVisibility(8);
        }
    }
}
