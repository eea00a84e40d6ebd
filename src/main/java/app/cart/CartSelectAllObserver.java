/*
 * Handles the DataEvent stream of a select-all or deselect-all request on the cart screen, keeping
 * item check marks, the delete-selected control, the item list and the mini cheque in step. The
 * check state comes from the selectAll flag and is written to the items of the cart passed at
 * construction, while mini cheque totals on success come from the cart inside the event. Success
 * and empty both reapply the flag and refresh the list, and differ only in how the mini cheque
 * block is shown.
 */
package app.cart;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import ru.torrodex.mobileapp.databinding.MiniChequeBinding;
import status.DataEventStatus;
import app.listeners.MiniChequeBinder;

import com.google.android.material.snackbar.Snackbar;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.cart.Cart;
import ru.torrodex.mobileapp.presentation.ui.cart.CartFragment;

public final class CartSelectAllObserver implements Observer {
    public final Cart cart;
    public final CartFragment fragment;
    /**
     * When true, every item is marked and the delete-selected control is shown; when false, the
     * marks are cleared and the control is hidden.
     */
    public final boolean selectAll;
    public CartSelectAllObserver(Cart cart, CartFragment fragment, boolean selectAll) {
        super();
        this.cart = cart;
        this.fragment = fragment;
        this.selectAll = selectAll;
    }
    @Override
    public final void onChanged(Object p0) {
        DataEvent cartDataEvent = (DataEvent) p0;
        if (DataEventStatus.isSuccess(cartDataEvent)) {
            Cart cartData = (Cart) cartDataEvent.getData();
            // Marks are written to the constructor's cart, not to the cart in the event, so that
            // cart object is changed in place.
            Iterator<Cart.CartItem> iterator = cart.getItems().iterator();
            while (iterator.hasNext()) {
                iterator.next().setChecked(selectAll);
            }
            View deleteSelectedTv = fragment.binding.deleteSelectedTv;
            // Visible (0) when selectAll is true, gone (8) otherwise.
            deleteSelectedTv.setVisibility(selectAll ? 0 : 8);
            RecyclerView.Adapter adapter = fragment.binding.list.getAdapter();
            CartItemAdapter cartItemAdapter = null;
            if (adapter instanceof CartItemAdapter) {
                cartItemAdapter = (CartItemAdapter) adapter;
            }
            if (cartItemAdapter != null) {
                // Passes the updated item list so the rows redraw with the new marks; a
                // non-CartItemAdapter is skipped.
                cartItemAdapter.setItems(cart.getItems());
            }
            MiniChequeBinding miniChequeBinding1 = fragment.binding.incMiniCheque;
            Intrinsics.checkNotNull(cartData);
            // mask 2: the third argument takes its default value
            MiniChequeBinder.bindMiniChequeDefault(miniChequeBinding1, cartData.getMiniCheque(), null, 2);
            MiniChequeBinder.showPromoLayout(miniChequeBinding1);
            // Runs only on success, after the cheque is bound; the empty branch does not call it.
            fragment.getCommonViewModel().getMiniCart();
            fragment.getContentView().setVisibility(8);
        }
        if (DataEventStatus.isLoading(cartDataEvent)) {
            fragment.getContentView().setVisibility(0);
        }
        if (DataEventStatus.isError(cartDataEvent)) {
            Throwable err = cartDataEvent.getError();
            Intrinsics.checkNotNull(err);
            Snackbar.make(fragment.requireView(), String.valueOf(err.getMessage()), -1).show();
            fragment.getContentView().setVisibility(8);
        }
        if (DataEventStatus.isEmpty(cartDataEvent)) {
            // An empty result still applies the selection, so checkboxes and the delete control
            // match selectAll even with no goods to total.
            Iterator<Cart.CartItem> iterator2 = cart.getItems().iterator();
            while (iterator2.hasNext()) {
                iterator2.next().setChecked(selectAll);
            }
            RecyclerView.Adapter adapter2 = fragment.binding.list.getAdapter();
            CartItemAdapter cartItemAdapter = null;
            if (adapter2 instanceof CartItemAdapter) {
                cartItemAdapter = (CartItemAdapter) adapter2;
            }
            if (cartItemAdapter != null) {
                cartItemAdapter.setItems(cart.getItems());
            }
            View deleteSelectedTv = fragment.binding.deleteSelectedTv;
            int visibility = 8;
            if (selectAll) {
                visibility = 0;
            }
            deleteSelectedTv.setVisibility(visibility);
            MiniChequeBinding miniChequeBinding2 = fragment.binding.incMiniCheque;
            MiniChequeBinder.showNoGoodsState(miniChequeBinding2);
            fragment.getContentView().setVisibility(8);
        }
    }
}
