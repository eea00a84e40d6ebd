/*
 * A coroutine lambda that takes no argument besides its continuation and completes with Unit. Its
 * body only rethrows a failed incoming result. invoke makes a new instance through create and runs
 * invokeSuspend on it, so each call starts from its own state.
 */
package app.checkout.delivery;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryAddressListFragment$setObservers$2$2", f = "DeliveryAddressListFragment.kt", l = {}, m = "invokeSuspend")
/* compiled from: DeliveryAddressListFragment.kt */
public final class DeliveryAddressObserverSuspend extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {

    public DeliveryAddressObserverSuspend(Continuation<? super DeliveryAddressObserverSuspend> $completion) {
        // Arity 1 matches Function1, whose only parameter is the continuation.
        super(1, (Continuation) $completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the resumed result holds a failure; on a normal start the result is Unit and
        // the lambda finishes.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> $completion) {
        // The copy keeps only the completion continuation, since this lambda has no other input.
        return (Continuation<Unit>) (Continuation) new DeliveryAddressObserverSuspend((Continuation) $completion);
    }

    @Override
    public Object invoke(Continuation<? super Unit> continuation) {
        // Passing Unit as the first result means throwOnFailure does not throw on a direct call.
        return ((DeliveryAddressObserverSuspend) (Continuation) create(continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
