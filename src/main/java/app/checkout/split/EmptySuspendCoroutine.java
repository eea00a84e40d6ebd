/*
 * A suspend block that takes no argument and does nothing. Invoking it creates a fresh instance
 * and runs invokeSuspend, which only checks the resumed result and returns Unit without touching
 * any state.
 */
package app.checkout.split;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.checkout.split.SplitOrderFragment$setObservers$1$2", f = "SplitOrderFragment.kt", l = {}, m = "invokeSuspend")
public final class EmptySuspendCoroutine extends SuspendLambda implements Function1<Object, Object> {

    public EmptySuspendCoroutine(Continuation<? super EmptySuspendCoroutine> continuation) {
        super(1, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        // Holds no fields, so the copy differs from this instance only in its continuation.
        return (Continuation<Unit>) (Continuation) new EmptySuspendCoroutine((Continuation) continuation);
    }

    @Override
    public Object invoke(Object continuation) {
        return ((EmptySuspendCoroutine) (Continuation) create((Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This check cannot fail on the invoke path, because invoke resumes with Unit.INSTANCE.
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
