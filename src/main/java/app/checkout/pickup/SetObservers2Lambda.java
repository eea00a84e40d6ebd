package app.checkout.pickup;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Generated suspend lambda for the second observer; every entry point returns Unit.INSTANCE and does no
 * other work.
 */
@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.checkout.pickup.PickUpMapFragment$setObservers$1$2", f = "PickUpMapFragment.kt", l = {}, m = "invokeSuspend")
public final class SetObservers2Lambda extends SuspendLambda implements Function1<Object, Object> {

    public SetObservers2Lambda(Continuation<? super SetObservers2Lambda> continuation) {
        super(1, (Continuation) continuation);
    }

    // Builds a fresh instance bound to the given continuation; the lambda captures no state.
    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SetObservers2Lambda((Continuation) continuation);
    }

    // The lambda body has no work, so invoke runs it inline and leaves the new instance unused.
    @Override
    public Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        new SetObservers2Lambda(continuation);
        Unit result = Unit.INSTANCE;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        return result;
    }

    // Passes the incoming value to throwOnFailure before returning; the result is always Unit.INSTANCE.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
