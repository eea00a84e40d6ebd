/*
 * Error handler for the add-address fragment. It takes a Throwable, resets the fragment's
 * availability and clears its addressId to null. The throwable is neither stored nor inspected, so
 * every failure is handled the same way. invoke copies the handler through create and runs it
 * synchronously.
 */
package app.checkout.delivery;

import kotlin.ResultKt;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryAddressAddFragment;

@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryAddressAddFragment$setObservers$2$3", f = "DeliveryAddressAddFragment.kt", l = {}, m = "invokeSuspend")
public final class ResetErrorCoroutine extends SuspendLambda implements Function2<Throwable, Continuation<? super Unit>, Object> {
    public final DeliveryAddressAddFragment fragment;

    public ResetErrorCoroutine(DeliveryAddressAddFragment fragment, Continuation<? super ResetErrorCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Throwable th, Continuation<? super Unit> continuation) {
        return ((ResetErrorCoroutine) (Object) create(th, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The throwable passed as obj is dropped; only the fragment carries over to the copy.
        return (Continuation<Unit>) (Continuation) new ResetErrorCoroutine(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The availability is reset before the id is cleared, the same call
        // RefreshAddressCoroutine makes.
        DeliveryAddressAddFragment.resetAvailability(this.fragment);
        // This undoes the id set by DeliveryIdCoroutine, so code reading addressId afterwards sees
        // no parsed id.
        this.fragment.addressId = null;
        return Unit.INSTANCE;
    }
}
