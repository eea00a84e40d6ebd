/*
 * A coroutine lambda that takes a Throwable and completes with Unit without acting on it. Its body
 * only rethrows when the incoming result is a failure. invoke builds a fresh instance through
 * create and runs invokeSuspend on it, so each call starts from its own state rather than reusing
 * this object.
 */
package app.checkout.delivery;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryAddressListFragment$setObservers$2$3", f = "DeliveryAddressListFragment.kt", l = {}, m = "invokeSuspend")
/* compiled from: DeliveryAddressListFragment.kt */
public final class DeliveryAddressErrorSuspend extends SuspendLambda implements Function2<Throwable, Continuation<? super Unit>, Object> {

    // Arity 2 matches Function2: the Throwable plus the continuation.
    public DeliveryAddressErrorSuspend(Continuation<? super DeliveryAddressErrorSuspend> $completion) {
        super(2, (Continuation) $completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the result it is resumed with holds a failure, so an error delivered through
        // the continuation still propagates.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        // The Throwable argument is not kept; the new instance holds only the completion
        // continuation.
        return (Continuation<Unit>) (Continuation) new DeliveryAddressErrorSuspend((Continuation) $completion);
    }

    @Override
    public Object invoke(Throwable th, Continuation<? super Unit> continuation) {
        // Starts the body with Unit as its result, so throwOnFailure passes and the call returns
        // Unit at once.
        return ((DeliveryAddressErrorSuspend) (Continuation) create(th, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
