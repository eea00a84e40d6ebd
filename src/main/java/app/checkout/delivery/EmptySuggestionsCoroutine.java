/*
 * No-argument suspend block that performs no work and completes with Unit. invoke builds a fresh
 * instance and runs it directly, and create returns an unstarted one; neither carries any state.
 */
package app.checkout.delivery;

import kotlin.ResultKt;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryAddressAddFragment$setObservers$1$2", f = "DeliveryAddressAddFragment.kt", l = {}, m = "invokeSuspend")
public final class EmptySuggestionsCoroutine extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    public EmptySuggestionsCoroutine(Continuation<? super EmptySuggestionsCoroutine> continuation) {
        super(1, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Continuation<? super Unit> continuation) {
        // There is nothing to carry, so each call just makes a new instance and runs invokeSuspend
        // on it.
        return new EmptySuggestionsCoroutine((Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Only a failure result would throw; with the Unit that invoke passes, the block falls
        // through to return.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new EmptySuggestionsCoroutine((Continuation) continuation);
    }
}
