/*
 * Handles a newly received Cart for the delivery-types screen. It lays the cart items out in a
 * four-column grid, writes a summary line of item count and weight, and fills the embedded mini
 * receipt with its checkout button hidden. Both invoke and create build a fresh instance holding
 * the cart, and invokeSuspend does all the work in one pass without suspending. Every step rereads
 * the fragment's binding, and a null binding at any point ends the run with an
 * uninitialized-property exception.
 */
package app.checkout.deliverytypes;

import kotlin.ResultKt;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.torrodex.mobileapp.databinding.MiniChequeBinding;
import ru.torrodex.mobileapp.databinding.OrderDetailBinding;
import app.listeners.MiniChequeBinder;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import java.util.List;

import ru.torrodex.mobileapp.domain.models.cart.Cart;
import ru.torrodex.mobileapp.domain.models.cart.MiniCheque;
import ru.torrodex.mobileapp.presentation.ui.checkout.deliverytypes.DeliveryTypesFragment;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

@DebugMetadata(
   c = "ru.torrodex.mobileapp.presentation.ui.checkout.deliverytypes.DeliveryTypesFragment$setObservers$1$1",
   f = "DeliveryTypesFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class CartItemsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   // Set only by create or invoke before invokeSuspend runs, then read back as a Cart.
   public Object cart;
   public final DeliveryTypesFragment fragment;

   public CartItemsCoroutine(DeliveryTypesFragment fragment, Continuation<? super CartItemsCoroutine> continuation) {
      super(2, (Continuation) continuation);
      this.fragment = fragment;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      CartItemsCoroutine coroutine = new CartItemsCoroutine(this.fragment, (Continuation) completion);
      coroutine.cart = value;
      return (Continuation<Unit>) (Continuation) coroutine;
   }

   @Override
   public Object invoke(Object value, Object completion) {
      Cart cart = (Cart) value;
      Continuation continuation = (Continuation) completion;
      CartItemsCoroutine coroutine = new CartItemsCoroutine(this.fragment, continuation);
      coroutine.cart = cart;
      Unit unit = Unit.INSTANCE;
      // The result of invokeSuspend is discarded and Unit is always returned, while any exception
      // it throws propagates to the caller.
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      Cart cart = (Cart) this.cart;
      DeliveryTypesFragment fragment = this.fragment;
      OrderDetailBinding binding = fragment.binding;
      if (binding != null) {
         RecyclerView list = binding.goodsPreviewList;
         // Four spans, vertical orientation (1), not reversed.
         list.setLayoutManager(new GridLayoutManager(fragment.requireContext(), 4, 1, false));
         List<Cart.CartItem> items = cart.getItems();
         CartItemsAdapter itemsAdapter;
         if (items != null) {
            itemsAdapter = new CartItemsAdapter(items);
         } else {
            // A cart with no item list gets a null adapter, so the grid shows nothing instead of
            // failing.
            itemsAdapter = null;
         }

         list.setAdapter(itemsAdapter);
         list.setHasFixedSize(false);
         binding = fragment.binding;
         if (binding != null) {
            TextView footer = binding.weightInfoTv;
            StringBuilder footerText = new StringBuilder();
            // For a cart of 5 items weighing 2.4 the text reads "Товары (5) • 2.4 кг"; both values
            // are appended exactly as the mini cheque returns them.
            footerText.append("Товары (");
            footerText.append(cart.getMiniCheque().getQuantity());
            footerText.append(") • ");
            footerText.append(cart.getMiniCheque().getWeight());
            footerText.append(" кг");
            footer.setText(footerText.toString());
            fragment = this.fragment;
            MiniCheque miniCheque = cart.getMiniCheque();
            binding = fragment.binding;
            if (binding != null) {
               View checkoutBtn = binding.incMiniCheque.checkoutBtn;
               Intrinsics.checkNotNullExpressionValue(checkoutBtn, "binding.incMiniCheque.checkoutBtn");
               // 8 is View.GONE, so the checkout button inside the embedded mini receipt is hidden
               // on this screen.
               checkoutBtn.setVisibility(8);
               binding = fragment.binding;
               if (binding != null) {
                  MiniChequeBinding miniChequeBinding = binding.incMiniCheque;
                  Intrinsics.checkNotNullExpressionValue(miniChequeBinding, "binding.incMiniCheque");
                  MiniChequeBinder.bindMiniCheque(miniChequeBinding, miniCheque, null, 2);
                  // After the totals are bound, the promo notice is cleared.
                  MiniChequeBinder.clearPromoNotice(miniChequeBinding);
                  return Unit.INSTANCE;
               }
            }
         }
      }

      // Reached only when one of the binding reads was null; this call always throws, so the
      // return below it never runs.
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      return null;
   }
}
