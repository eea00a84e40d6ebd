/*
 * Coroutine body of arity two that never suspends and ignores its first argument: it rethrows a
 * failed resume value and otherwise completes with Unit. create and invoke each build a fresh
 * instance bound to the given continuation before the body runs.
 */
package app.checkout.split;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "ru.torrodex.mobileapp.presentation.ui.checkout.split.SplitOrderFragment$setObservers$1$3",
        f = "SplitOrderFragment.kt",
        l = {},
        m = "invokeSuspend")
public final class SplitOrderSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public SplitOrderSuspendLambda(Continuation<? super SplitOrderSuspendLambda> continuation) {
        // Passes arity 2 to SuspendLambda, matching the Function2 it implements.
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Drops the first argument and binds only the continuation to the new instance.
        return (Continuation<Unit>) (Continuation) new SplitOrderSuspendLambda((Continuation) continuation);
    }

    @Override
    public Object invoke(Object throwable, Object continuation) {
        // Runs the body at once with Unit as the resume value, so the call returns Unit directly
        // instead of suspending.
        return new SplitOrderSuspendLambda((Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows the exception when obj is a failed Result, so an error passed on
        // resume propagates out of this call.
        ResultKt.throwOnFailure(obj);

        return Unit.INSTANCE;
    }
}
