/*
 * Reacts to a failed delivery-types request without inspecting the Throwable it receives. It hides
 * the delivery options layout, shows the error message and overwrites the cached delivery types
 * with null. It mirrors DeliveryInfoCoroutine, which shows the layout and writes the same key. A
 * missing binding or preferences object ends the run with an uninitialized-property exception
 * before any later step.
 */
package app.checkout.deliverytypes;

import kotlin.ResultKt;

import android.view.View;

import ru.torrodex.mobileapp.databinding.OrderDetailBinding;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import checkout.prefs.RecipientPreferences;

import kotlin.jvm.functions.Function2;

import ru.torrodex.mobileapp.presentation.ui.checkout.deliverytypes.DeliveryTypesFragment;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

@DebugMetadata(
   c = "ru.torrodex.mobileapp.presentation.ui.checkout.deliverytypes.DeliveryTypesFragment$setObservers$2$2",
   f = "DeliveryTypesFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class DeliveryErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final DeliveryTypesFragment fragment;

   public DeliveryErrorCoroutine(DeliveryTypesFragment fragment, Continuation<? super DeliveryErrorCoroutine> continuation) {
      super(2, (Continuation) continuation);
      this.fragment = fragment;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      // The received value is not stored here either, since the error itself is never used.
      return (Continuation<Unit>) (Continuation) new DeliveryErrorCoroutine(this.fragment, (Continuation) completion);
   }

   @Override
   public Object invoke(Object value, Object completion) {
      // Cast to Throwable but never passed on, so every run behaves the same whatever the error
      // was.
      Throwable error = (Throwable) value;
      Continuation continuation = (Continuation) completion;
      DeliveryErrorCoroutine coroutine = new DeliveryErrorCoroutine(this.fragment, continuation);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      DeliveryTypesFragment fragment = this.fragment;
      OrderDetailBinding binding = fragment.binding;
      if (binding != null) {
         View container = binding.deliveryTypesLyt;
         Intrinsics.checkNotNullExpressionValue(container, "binding.deliveryTypesLyt");
         // GONE hides the delivery cards, and the error message made VISIBLE below takes their
         // place.
         container.setVisibility(8);
         binding = fragment.binding;
         if (binding != null) {
            View errorMessage = binding.errorMessage;
            Intrinsics.checkNotNullExpressionValue(errorMessage, "binding.errorMessage");
            errorMessage.setVisibility(0);
            RecipientPreferences prefs = fragment.deliveryTypeAdapter;
            if (prefs != null) {
               // Drop the cached delivery types
               prefs.editor.putString(prefs.deliveryTypesKey, null);
               prefs.editor.apply();
               return Unit.INSTANCE;
            }

            // The screen has already switched to the error state when this throws, so a missing
            // preferences object leaves the views changed but the cache untouched.
            Intrinsics.throwUninitializedPropertyAccessException("prefsHelper");
            return null;
         }

         Intrinsics.throwUninitializedPropertyAccessException("binding");
         return null;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         return null;
      }
   }
}
