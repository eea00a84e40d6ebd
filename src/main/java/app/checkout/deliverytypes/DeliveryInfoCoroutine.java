/*
 * Applies a received delivery-options summary to the delivery-types screen. invokeSuspend first
 * stores the summary as JSON under the same preferences key that DeliveryErrorCoroutine clears. It
 * then shows the options layout, hides the error message and attaches click handlers to the
 * courier and pickup cards. Last, it sets each card's visibility, title, price and date from the
 * matching DeliveryTypeInfo. Both create and invoke start a fresh instance holding the summary,
 * the work runs in one pass without suspending, and each view step rereads the fragment's binding,
 * failing with an uninitialized-property exception if it is null.
 */
package app.checkout.deliverytypes;

import kotlin.ResultKt;

import android.view.View;
import android.widget.TextView;

import ru.torrodex.mobileapp.databinding.OrderDetailBinding;
import app.listeners.ClickActionHandler;
import app.ui.listeners.ClickDispatcher;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import checkout.prefs.RecipientPreferences;

import kotlin.jvm.functions.Function2;

import ru.torrodex.mobileapp.domain.models.delivery.CheckoutDeliveryShortInfo;
import ru.torrodex.mobileapp.domain.models.delivery.DeliveryTypeInfo;
import ru.torrodex.mobileapp.presentation.ui.checkout.deliverytypes.DeliveryTypesFragment;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

@DebugMetadata(
   c = "ru.torrodex.mobileapp.presentation.ui.checkout.deliverytypes.DeliveryTypesFragment$setObservers$2$1",
   f = "DeliveryTypesFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class DeliveryInfoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   // Holds the summary passed to create or invoke; invokeSuspend reads it back as
   // CheckoutDeliveryShortInfo.
   public Object info;
   public final DeliveryTypesFragment fragment;

   public DeliveryInfoCoroutine(DeliveryTypesFragment fragment, Continuation<? super DeliveryInfoCoroutine> continuation) {
      super(2, (Continuation) continuation);
      this.fragment = fragment;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      DeliveryInfoCoroutine coroutine = new DeliveryInfoCoroutine(this.fragment, (Continuation) completion);
      coroutine.info = value;
      return (Continuation<Unit>) (Continuation) coroutine;
   }

   @Override
   public Object invoke(Object value, Object completion) {
      CheckoutDeliveryShortInfo info = (CheckoutDeliveryShortInfo) value;
      Continuation continuation = (Continuation) completion;
      DeliveryInfoCoroutine coroutine = new DeliveryInfoCoroutine(this.fragment, continuation);
      coroutine.info = info;
      Unit unit = Unit.INSTANCE;
      // The return value of invokeSuspend is dropped, so callers always get Unit, while exceptions
      // still propagate.
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      CheckoutDeliveryShortInfo info = (CheckoutDeliveryShortInfo) this.info;
      // The preferences object is checked before any view, so when it is missing nothing is cached
      // or shown and the run fails with "prefsHelper".
      RecipientPreferences prefs = this.fragment.deliveryTypeAdapter;
      Object text;
      if (prefs != null) {
         // Cache the received delivery types as JSON
         Intrinsics.checkNotNullParameter(info, "deliveryTypes");
         String json = prefs.deliveryInfoAdapter.toJson(info);
         // The cache is written before any binding check, so it is updated even when a later null
         // binding stops the view updates.
         prefs.editor.putString(prefs.deliveryTypesKey, json);
         prefs.editor.apply();
         OrderDetailBinding binding = this.fragment.binding;
         if (binding != null) {
            View container = binding.deliveryTypesLyt;
            Intrinsics.checkNotNullExpressionValue(container, "binding.deliveryTypesLyt");
            // 0 shows the delivery options and the 8 below hides the error message, the reverse of
            // what the error path does.
            container.setVisibility(0);
            binding = this.fragment.binding;
            if (binding != null) {
               View errorMessage = binding.errorMessage;
               Intrinsics.checkNotNullExpressionValue(errorMessage, "binding.errorMessage");
               errorMessage.setVisibility(8);
               DeliveryTypesFragment fragment = this.fragment;
               OrderDetailBinding fragmentBinding = fragment.binding;
               if (fragmentBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  return null;
               }

               // Both listeners capture this summary and the fragment, so clicks act on this
               // emission's data until the next emission sets new listeners.
               fragmentBinding.deliveryCourierCv.setOnClickListener(new ClickDispatcher(info, fragment, 4));
               fragmentBinding = fragment.binding;
               if (fragmentBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  return null;
               }

               fragmentBinding.deliverySelfCv.setOnClickListener(new ClickActionHandler(info, fragment, 1));
               fragmentBinding = fragment.binding;
               if (fragmentBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  return null;
               }

               View courierCard = fragmentBinding.deliveryCourierCv;
               Intrinsics.checkNotNullExpressionValue(courierCard, "binding.deliveryCourierCv");
               DeliveryTypeInfo courierDelivery = info.getCourierDelivery();
               // Only an explicit TRUE hides the card (8). A missing courier entry or a null or
               // false disabled flag leaves it visible (0).
               boolean disabled = false;
               if (courierDelivery != null) {
                  disabled = Intrinsics.areEqual(courierDelivery.getDisabled(), Boolean.TRUE);
               }

               int courierVisibility;
               if (disabled) {
                  courierVisibility = 8;
               } else {
                  courierVisibility = 0;
               }

               courierCard.setVisibility(courierVisibility);
               fragmentBinding = fragment.binding;
               if (fragmentBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  return null;
               }

               TextView textView = fragmentBinding.deliveryCourierTitleTv;
               courierDelivery = info.getCourierDelivery();
               if (courierDelivery != null) {
                  // With no courier entry, the title, price and date views all get null text,
                  // which a TextView shows as empty, while the card itself stays visible.
                  text = courierDelivery.getName();
               } else {
                  text = null;
               }

               textView.setText((CharSequence) text);
               fragmentBinding = fragment.binding;
               if (fragmentBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  return null;
               }

               // The price view shows the entry's description, not a separate price field.
               textView = fragmentBinding.deliveryCourierPriceTv;
               courierDelivery = info.getCourierDelivery();
               if (courierDelivery != null) {
                  text = courierDelivery.getDescription();
               } else {
                  text = null;
               }

               textView.setText((CharSequence) text);
               fragmentBinding = fragment.binding;
               if (fragmentBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  return null;
               }

               textView = fragmentBinding.deliveryCourierDateTv;
               courierDelivery = info.getCourierDelivery();
               if (courierDelivery != null) {
                  text = courierDelivery.getDate();
               } else {
                  text = null;
               }

               textView.setText((CharSequence) text);
               fragmentBinding = fragment.binding;
               if (fragmentBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  return null;
               }

               View pickupCard = fragmentBinding.deliverySelfCv;
               Intrinsics.checkNotNullExpressionValue(pickupCard, "binding.deliverySelfCv");
               DeliveryTypeInfo pickupDelivery = info.getPickupDelivery();
               // Reset so the pickup decision does not carry over the courier result.
               disabled = false;
               // Same rule as the courier card, so courier disabled TRUE with pickup disabled null
               // leaves only the pickup card visible.
               if (pickupDelivery != null) {
                  disabled = Intrinsics.areEqual(pickupDelivery.getDisabled(), Boolean.TRUE);
               }

               int pickupVisibility;
               if (disabled) {
                  pickupVisibility = 8;
               } else {
                  pickupVisibility = 0;
               }

               pickupCard.setVisibility(pickupVisibility);
               fragmentBinding = fragment.binding;
               if (fragmentBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  return null;
               }

               textView = fragmentBinding.deliverySelfTitleTv;
               pickupDelivery = info.getPickupDelivery();
               if (pickupDelivery != null) {
                  text = pickupDelivery.getName();
               } else {
                  text = null;
               }

               textView.setText((CharSequence) text);
               fragmentBinding = fragment.binding;
               if (fragmentBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  return null;
               }

               // As with the courier card, the price view takes the description.
               textView = fragmentBinding.deliverySelfPriceTv;
               pickupDelivery = info.getPickupDelivery();
               if (pickupDelivery != null) {
                  text = pickupDelivery.getDescription();
               } else {
                  text = null;
               }

               textView.setText((CharSequence) text);
               fragmentBinding = fragment.binding;
               if (fragmentBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  return null;
               }

               textView = fragmentBinding.deliverySelfDateTv;
               pickupDelivery = info.getPickupDelivery();
               if (pickupDelivery != null) {
                  text = pickupDelivery.getDate();
               } else {
                  text = null;
               }

               // If both entries are disabled, both cards end up hidden while the layout around
               // them stays shown.
               textView.setText((CharSequence) text);
               return Unit.INSTANCE;
            }

            // Reached when the second binding read is null, after the cache write and after the
            // layout was made visible.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return null;
         }

         // Reached when the first binding read is null, with the cache already updated.
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         return null;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("prefsHelper");
         return null;
      }
   }
}
