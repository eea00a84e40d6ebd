/*
 * Reacts to a cart-update DataEvent for one row of the cart screen, keeping that row, the
 * mini-cheque summary and the fragment's content view in step with the result. The kind field,
 * fixed by which constructor was used, picks the handler. Kind 0 marks the item deleted and can
 * show an empty-cart summary. Kind 1 swaps the row for the matching item from the returned cart.
 * After a success both handlers rebind the mini-cheque from the returned cart and ask the common
 * view model for the mini cart again. Loading shows the content view, and errors hide it and open
 * an alert dialog.
 */
package app.cart;

import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.torrodex.mobileapp.databinding.ListScreenBinding;
import ru.torrodex.mobileapp.databinding.MiniChequeBinding;
import status.DataEventStatus;
import app.listeners.MiniChequeBinder;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.cart.Cart;
import ru.torrodex.mobileapp.presentation.ui.cart.CartFragment;

/**
 * Observer with no type argument, so onChanged gets a raw Object and casts it to DataEvent itself.
 */
public final class CartItemObserver implements Observer {
    /**
     * Set only by the constructors: 0 for the deletion handler and 1 for the update handler.
     */
    public final int kind;
    public final Cart.CartItem cartItem;
    public final CartFragment fragment;
    /**
     * Adapter and list index of the row this observer updates; it must still point at the same
     * item when the event arrives.
     */
    public final int position;

    @Override
    public final void onChanged(Object obj) {
        // Kind 0 takes the deletion path; any other value takes the update path in the default
        // branch.
        switch (this.kind) {
            case 0: {
                Cart.CartItem cartItem = this.cartItem;
                CartFragment cartFragment = this.fragment;
                int i = this.position;
                // The observed LiveData must emit DataEvent values, otherwise this cast throws
                // ClassCastException.
                DataEvent dataEvent = (DataEvent) obj;
                Intrinsics.checkNotNullParameter(cartItem, "$cartItem");
                Intrinsics.checkNotNullParameter(cartFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(dataEvent, "cartDataEvent");
                // The status checks are separate if statements rather than an else-chain, so each
                // matching status for the event runs its own branch.
                if (DataEventStatus.isSuccess(dataEvent)) {
                    Cart cart = (Cart) dataEvent.getData();
                    // The deleted flag is set before the adapter is notified, so the rebind of row
                    // i already sees it.
                    cartItem.setDeleted(true);
                    ListScreenBinding listScreenBinding = cartFragment.binding;
                    if (listScreenBinding == null) {
                        // The binding is unset outside the fragment's view lifetime; this call
                        // throws there, so the following throw null is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView.Adapter adapter = listScreenBinding.list.getAdapter();
                    if (adapter != null) {
                        // A range of one item starting at i rebinds only this row, not the whole
                        // list.
                        adapter.notifyItemRangeChanged(i, 1, null);
                    }
                    ListScreenBinding chequeBinding = cartFragment.binding;
                    if (chequeBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    MiniChequeBinding miniChequeBinding = chequeBinding.incMiniCheque;
                    Intrinsics.checkNotNullExpressionValue(miniChequeBinding, "binding.incMiniCheque");
                    // A success event must carry a Cart, otherwise this check throws before the
                    // mini-cheque is bound.
                    Intrinsics.checkNotNull(cart);
                    MiniChequeBinder.bindMiniCheque(miniChequeBinding, cart.getMiniCheque(), null);
                    // 8 is View.GONE, hiding the content view once the result is in.
                    cartFragment.getContentView().setVisibility(8);
                    // Reloads the mini cart so views fed by the common view model pick up the
                    // change.
                    cartFragment.getCommonViewModel().getMiniCart();
                }
                if (DataEventStatus.isError(dataEvent)) {
                    Throwable error = dataEvent.getError();
                    Intrinsics.checkNotNull(error);
                    cartFragment.getContentView().setVisibility(8);
                    AlertDialog.Builder builder = new AlertDialog.Builder(cartFragment.requireContext());
                    builder.setTitle("Возникла ошибка");
                    builder.setMessage(error.getMessage());
                    builder.setNegativeButton("В корзину", ProfileDismissListener.cartDismissAlt);
                    builder.show();
                }
                // Handled like success, except there is no cart to bind, so the mini-cheque shows
                // its no-goods state instead.
                if (DataEventStatus.isEmpty(dataEvent)) {
                    cartItem.setDeleted(true);
                    ListScreenBinding listScreenBinding2 = cartFragment.binding;
                    if (listScreenBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView.Adapter adapter2 = listScreenBinding2.list.getAdapter();
                    if (adapter2 != null) {
                        adapter2.notifyItemRangeChanged(i, 1, null);
                    }
                    ListScreenBinding zeroStateBinding = cartFragment.binding;
                    if (zeroStateBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    MiniChequeBinding zeroState = zeroStateBinding.incMiniCheque;
                    Intrinsics.checkNotNullExpressionValue(zeroState, "binding.incMiniCheque");
                    MiniChequeBinder.showNoGoodsState(zeroState);
                    cartFragment.getContentView().setVisibility(8);
                    cartFragment.getCommonViewModel().getMiniCart();
                }
                // 0 is View.VISIBLE; the content view stays shown until a success, empty or error
                // event hides it.
                if (DataEventStatus.isLoading(dataEvent)) {
                    cartFragment.getContentView().setVisibility(0);
                }
                return;
            }
            default: {
                CartFragment cartFragment2 = this.fragment;
                Cart.CartItem cartItem2 = this.cartItem;
                int i3 = this.position;
                DataEvent dataEvent3 = (DataEvent) obj;
                Intrinsics.checkNotNullParameter(cartFragment2, "this$0");
                Intrinsics.checkNotNullParameter(cartItem2, "$cartItem");
                Intrinsics.checkNotNullExpressionValue(dataEvent3, "cartDataEvent");
                if (DataEventStatus.isSuccess(dataEvent3)) {
                    // Data may be null here; the search below tolerates that, but the check before
                    // the mini-cheque bind does not.
                    Cart cart = (Cart) dataEvent3.getData();
                    // Look up the updated copy of this item in the returned cart.
                    Cart.CartItem updatedItem = null;
                    List<Cart.CartItem> items;
                    // Linear search by article id that stops at the first match;
                    // Intrinsics.areEqual compares null-safely. For example, if row 2 holds
                    // article X and the returned cart lists X, that copy replaces cartItems[2].
                    if (cart != null && (items = cart.getItems()) != null) {
                        for (Cart.CartItem next : items) {
                            if (Intrinsics.areEqual(next.getArticleId(), cartItem2.getArticleId())) {
                                updatedItem = next;
                                break;
                            }
                        }
                    }
                    // With no matching item the list and row stay unchanged, but the mini-cheque
                    // is still rebound below.
                    if (updatedItem != null) {
                        // The view model list is updated before the adapter is notified, so the
                        // rebind reads the new item; i3 must be a valid index or set throws.
                        cartFragment2.getCartViewModel().cartItems.set(i3, updatedItem);
                        ListScreenBinding listScreenBinding3 = cartFragment2.binding;
                        if (listScreenBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        RecyclerView.Adapter adapter3 = listScreenBinding3.list.getAdapter();
                        if (adapter3 != null) {
                            adapter3.notifyItemRangeChanged(i3, 1, null);
                        }
                    }
                    ListScreenBinding chequeBinding = cartFragment2.binding;
                    if (chequeBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    MiniChequeBinding miniChequeBinding2 = chequeBinding.incMiniCheque;
                    Intrinsics.checkNotNullExpressionValue(miniChequeBinding2, "binding.incMiniCheque");
                    // A null cart throws here, after any row update above has already run.
                    Intrinsics.checkNotNull(cart);
                    MiniChequeBinder.bindMiniCheque(miniChequeBinding2, cart.getMiniCheque(), null);
                    cartFragment2.getContentView().setVisibility(8);
                    cartFragment2.getCommonViewModel().getMiniCart();
                }
                if (DataEventStatus.isLoading(dataEvent3)) {
                    cartFragment2.getContentView().setVisibility(0);
                }
                // The content view is hidden after the dialog is shown, and only for error events.
                if (DataEventStatus.isError(dataEvent3)) {
                    Throwable th = dataEvent3.getError();
                    Intrinsics.checkNotNull(th);
                    AlertDialog.Builder builder = new AlertDialog.Builder(cartFragment2.requireContext());
                    builder.setTitle("Возникла ошибка");
                    builder.setMessage(th.getMessage());
                    builder.setNegativeButton("В корзину", DismissDialogListener.cartDismiss);
                    builder.show();
                    cartFragment2.getContentView().setVisibility(8);
                }
                return;
            }
        }
    }

    /**
     * The item-first parameter order selects the deletion handler, kind 0.
     */
    public CartItemObserver(Cart.CartItem cartItem, CartFragment cartFragment, int position) {
        this.kind = 0;
        this.cartItem = cartItem;
        this.fragment = cartFragment;
        this.position = position;
    }

    /**
     * The fragment-first parameter order selects the update handler, kind 1.
     */
    public CartItemObserver(CartFragment cartFragment, Cart.CartItem cartItem, int position) {
        this.kind = 1;
        this.fragment = cartFragment;
        this.cartItem = cartItem;
        this.position = position;
    }
}
