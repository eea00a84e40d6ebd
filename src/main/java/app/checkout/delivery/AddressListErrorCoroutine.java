/*
 * Error handler for the address-list stream. It accepts a Throwable, does nothing with it and
 * returns Unit at once. Following the coroutine-lambda pattern, invoke makes a fresh instance
 * through create and runs invokeSuspend on it. The throwable is not kept, so an error causes no
 * change to the list or the view.
 */
package app.checkout.delivery;

import kotlin.ResultKt;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryAddressListFragment$setObservers$1$3", f = "DeliveryAddressListFragment.kt", l = {}, m = "invokeSuspend")
public final class AddressListErrorCoroutine extends SuspendLambda implements Function2<Throwable, Continuation<? super Unit>, Object> {
    public AddressListErrorCoroutine(Continuation<? super AddressListErrorCoroutine> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Throwable th, Continuation<? super Unit> continuation) {
        return ((AddressListErrorCoroutine) (Continuation) create(th, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // obj, the throwable, is dropped here rather than stored, so the new instance carries no
        // state.
        return (Continuation<Unit>) (Continuation) new AddressListErrorCoroutine((Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Only a failed resume value would throw here; invoke resumes with Unit, so the block just
        // returns.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
