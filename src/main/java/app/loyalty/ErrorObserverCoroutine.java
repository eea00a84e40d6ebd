/*
 * Logs each error passed to LoyaltyHistoryFragment's error observer. invoke casts the value to
 * Throwable, builds a new coroutine bound to the same fragment, stores the error and runs
 * invokeSuspend straight away. create performs the same set-up without running it. Nothing is
 * shown to the user.
 */
package app.loyalty;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

import android.util.Log;

import app.cart.mapper.CartMapper;


import ru.torrodex.mobileapp.presentation.ui.profile.loyalty.LoyaltyHistoryFragment;


/**
 * Reacting on error.
 * */
@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.profile.loyalty.LoyaltyHistoryFragment$setObservers$1$2", f = "LoyaltyHistoryFragment.kt", l = {}, m = "invokeSuspend")
public final class ErrorObserverCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object error;

    public final LoyaltyHistoryFragment fragment;

    @Override
    public final Object invokeSuspend(Object obj) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result; the Unit passed by invoke goes through.
        kotlin.ResultKt.throwOnFailure(obj);
        final Throwable th = (Throwable) this.error;
        // Uses the fragment's screenName as the log tag; a null error logs a null message with no
        // stack trace.
        Log.e(this.fragment.screenName, th == null ? null : th.getMessage(), th);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(final Object obj, final Object obj2) {
        // The cast throws ClassCastException for a value that is not a Throwable; null passes
        // through.
        final Throwable throwable = (Throwable) obj;
        final ErrorObserverCoroutine coroutine = new ErrorObserverCoroutine(this.fragment, (Continuation) obj2);
        coroutine.error = throwable;
        final Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(final Object obj, final Continuation<?> continuation) {
        final ErrorObserverCoroutine ErrorObserverCoroutine = new ErrorObserverCoroutine(this.fragment, (Continuation) continuation);
        ErrorObserverCoroutine.error = obj;
        return (Continuation<Unit>) (Continuation) ErrorObserverCoroutine;
    }

    public ErrorObserverCoroutine(LoyaltyHistoryFragment loyaltyHistoryFragment, Continuation<? super ErrorObserverCoroutine> continuation) {
        // Arity 2 matches the error and continuation arguments of invoke.
        super(2, (Continuation) continuation);
        this.fragment = loyaltyHistoryFragment;
    }
}
