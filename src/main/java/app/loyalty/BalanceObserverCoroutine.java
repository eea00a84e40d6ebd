/*
 * Shows or hides the loyalty balance card of LoyaltyHistoryFragment for each UserLoyalty value
 * passed to it. invoke casts the value, builds a fresh coroutine bound to the same fragment,
 * stores the value in loyalty and runs invokeSuspend at once with Unit. create does the same
 * set-up without running it. invokeSuspend never suspends: it reads the fragment's binding, binds
 * the balance with a dialog callback when bonuses are present, and sets the card's visibility.
 */
package app.loyalty;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.cart.mapper.CartMapper;
import app.databinding.AddressItemBinding;
import app.databinding.BonusBinding;
import app.listeners.MiniChequeBinder;
import app.strings.StringUtils;


import java.util.Objects;

import ru.torrodex.mobileapp.domain.models.loyalty.UserLoyalty;
import ru.torrodex.mobileapp.presentation.ui.profile.loyalty.LoyaltyHistoryFragment;



/**
 * Reacting on loyalty info.
 * */
@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.profile.loyalty.LoyaltyHistoryFragment$setObservers$1$1", f = "LoyaltyHistoryFragment.kt", l = {}, m = "invokeSuspend")
public final class BalanceObserverCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the UserLoyalty for this run; create or invoke sets it before invokeSuspend reads it.
    public Object loyalty;

    public final LoyaltyHistoryFragment fragment;

    public BalanceObserverCoroutine(LoyaltyHistoryFragment loyaltyHistoryFragment, Continuation<? super BalanceObserverCoroutine> continuation) {
        // Arity 2 matches the two arguments of invoke from Function2: the value and the
        // continuation.
        super(2, (Continuation) continuation);
        this.fragment = loyaltyHistoryFragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        final BalanceObserverCoroutine BalanceObserverCoroutine = new BalanceObserverCoroutine(this.fragment, (Continuation) continuation);
        BalanceObserverCoroutine.loyalty = value;
        return (Continuation<Unit>) (Continuation) BalanceObserverCoroutine;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        // The cast throws ClassCastException if the value passed in is not a UserLoyalty.
        final UserLoyalty userLoyalty = (UserLoyalty) value;
        final BalanceObserverCoroutine coroutine = new BalanceObserverCoroutine(this.fragment, (Continuation) continuation);
        coroutine.loyalty = userLoyalty;
        final Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if obj holds a failed result; invoke passes Unit, which passes this check.
        kotlin.ResultKt.throwOnFailure(obj);
        final UserLoyalty userLoyalty = (UserLoyalty) this.loyalty;
        final LoyaltyHistoryFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        // When bonuses are present the card is bound and shown; when they are null or empty it is
        // hidden with visibility 8 (GONE), so it takes no space.
        if (!StringUtils.isNullOrEmpty(userLoyalty.getBonuses())) {
            AddressItemBinding binding = fragment.binding;
            if (binding == null) {
                // Throws when the fragment's binding is still null, so the card is never touched
                // before the view is set up; this call never returns normally.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            BonusBinding inclusionLoyaltyBalanceBinding = (BonusBinding) binding.card;
            Intrinsics.checkNotNullExpressionValue(inclusionLoyaltyBalanceBinding, "binding.loyaltyBalanceInc");
            // The lambda holds this run's UserLoyalty, so when the binder invokes it, the dialog
            // shows the notification text carried by this value.
            MiniChequeBinder.bindLoyaltyBalance(inclusionLoyaltyBalanceBinding, userLoyalty, new NotificationDialogLambda(fragment, userLoyalty));
            AddressItemBinding binding2 = fragment.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            BonusBinding inclusionLoyaltyBalanceBinding2 = (BonusBinding) binding2.card;
            Intrinsics.checkNotNullExpressionValue(inclusionLoyaltyBalanceBinding2, "binding.loyaltyBalanceInc");
            BonusBinding inclusionLoyaltyBalanceBinding3 = inclusionLoyaltyBalanceBinding2;
            View view = inclusionLoyaltyBalanceBinding3.root;
            Intrinsics.checkNotNullExpressionValue(view, "root");
            // 0 is View.VISIBLE, which undoes a GONE set by an earlier value that had no bonuses.
            view.setVisibility(0);
        } else {
            AddressItemBinding binding3 = fragment.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            BonusBinding inclusionLoyaltyBalanceBinding4 = (BonusBinding) binding3.card;
            Intrinsics.checkNotNullExpressionValue(inclusionLoyaltyBalanceBinding4, "binding.loyaltyBalanceInc");
            BonusBinding inclusionLoyaltyBalanceBinding5 = inclusionLoyaltyBalanceBinding4;
            View view2 = inclusionLoyaltyBalanceBinding5.root;
            Intrinsics.checkNotNullExpressionValue(view2, "root");
            view2.setVisibility(8);
        }
        return Unit.INSTANCE;
    }

}
