/*
 * Error handler for the suggestions stream. It takes a Throwable and ignores it, returning Unit
 * without touching the fragment or its input. invoke makes a fresh copy through create and runs it
 * at once. The copy holds no state, so every error ends the same way.
 */
package app.checkout.delivery;

import kotlin.ResultKt;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryAddressAddFragment$setObservers$1$3", f = "DeliveryAddressAddFragment.kt", l = {}, m = "invokeSuspend")
public final class SuggestionsErrorCoroutine extends SuspendLambda implements Function2<Throwable, Continuation<? super Unit>, Object> {
    public SuggestionsErrorCoroutine(Continuation<? super SuggestionsErrorCoroutine> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Throwable th, Continuation<? super Unit> continuation) {
        // Runs on a new instance from create, so this instance is never reused for a second error.
        return ((SuggestionsErrorCoroutine) (Object) create(th, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The throwable arriving as obj is not stored, and the new instance has no fields.
        return (Continuation<Unit>) (Continuation) new SuggestionsErrorCoroutine((Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws only for a failure resume value; invoke always resumes with Unit, so the error
        // has no effect.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
