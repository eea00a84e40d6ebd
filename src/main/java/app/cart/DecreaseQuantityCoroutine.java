/*
 * Suspend lambda that applies the cart returned after a quantity decrease to the cart screen. It
 * finds the new version of the changed item by article id, swaps it into the cart view model's
 * item list at the row's position and redraws that row. It then rebinds the mini cheque from the
 * new cart, hides the view returned by getContentView and calls getMiniCart on the common view
 * model. create copies the fragment, item and position into a new instance and stores the cart in
 * L$0.
 */
package app.cart;

import androidx.recyclerview.widget.RecyclerView;

import ru.torrodex.mobileapp.databinding.MiniChequeBinding;
import app.listeners.MiniChequeBinder;

import java.util.Iterator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import ru.torrodex.mobileapp.domain.models.cart.Cart;
import ru.torrodex.mobileapp.presentation.ui.cart.CartFragment;

@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.cart.CartFragment$onCartItemDecreaseQuantity$1$1", f = "CartFragment.kt", l = {}, m = "invokeSuspend")
public final class DecreaseQuantityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final CartFragment fragment;
    // The item as it was before the change; only its article id is read.
    public final Cart.CartItem item;
    public final int position;
    public DecreaseQuantityCoroutine(CartFragment fragment, Cart.CartItem cartItem, int position, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.item = cartItem;
        this.position = position;
    }
    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // L$0 must hold the Cart set by create; a null here fails at getItems.
        Cart cart = (Cart) L$0;
        Iterator iterator = cart.getItems().iterator();
        Object element;
        // first item of the new cart with the same article id
        do {
            if (!iterator.hasNext()) {
                element = null;
                break;
            }
            element = iterator.next();
        } while (!Intrinsics.areEqual(((Cart.CartItem) element).getArticleId(), item.getArticleId()));
        // For example, if the row at position 2 had article id 7 and the new cart lists ids 4, 7
        // and 9, the item with id 7 becomes entry 2.
        Cart.CartItem updatedItem = (Cart.CartItem) element;
        // When no item matches, the list and adapter stay as they were, but the mini cheque is
        // still rebound.
        if (updatedItem != null) {
            CartFragment cartFragment = fragment;
            int pos = position;
            cartFragment.getCartViewModel().items.set(pos, updatedItem);
            RecyclerView.Adapter adapter = cartFragment.binding.list.getAdapter();
            if (adapter != null) {
                adapter.notifyItemChanged(pos);
            }
        }
        MiniChequeBinding miniChequeBinding2 = fragment.binding.incMiniCheque;
        MiniChequeBinder.bindMiniCheque(miniChequeBinding2, cart.getMiniCheque(), null);
        fragment.getContentView().setVisibility(8);
        fragment.getCommonViewModel().getMiniCart();
        return Unit.INSTANCE;
    }
    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((DecreaseQuantityCoroutine) create(p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        DecreaseQuantityCoroutine decreaseQuantityCoroutine = new DecreaseQuantityCoroutine(this.fragment, this.item, this.position, continuation);
        decreaseQuantityCoroutine.L$0 = value;
        return (Continuation) decreaseQuantityCoroutine;
    }
}
