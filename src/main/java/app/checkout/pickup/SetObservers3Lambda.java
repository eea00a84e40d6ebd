package app.checkout.pickup;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Generated two-argument suspend lambda for the third observer; it always completes with Unit.INSTANCE.
 */
@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.checkout.pickup.PickUpMapFragment$setObservers$1$3", f = "PickUpMapFragment.kt", l = {}, m = "invokeSuspend")
public final class SetObservers3Lambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public SetObservers3Lambda(Continuation<? super SetObservers3Lambda> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SetObservers3Lambda((Continuation) continuation);
    }

    // The lambda body has no work, so invoke runs it inline and leaves the new instance unused.
    @Override
    public Object invoke(Object obj, Object obj2) {
        // The first argument is ignored; only the continuation in obj2 is used.
        Continuation continuation = (Continuation) obj2;
        new SetObservers3Lambda(continuation);
        Unit result = Unit.INSTANCE;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        return result;
    }

    // Passes the incoming value to throwOnFailure first; the result is always Unit.INSTANCE.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
