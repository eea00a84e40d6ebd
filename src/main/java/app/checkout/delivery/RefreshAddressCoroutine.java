/*
 * No-argument suspend block that calls the add-address fragment's static resetAvailability with
 * that fragment and completes with Unit. invoke constructs a fresh instance holding the same
 * fragment and runs it at once, and create returns an unstarted copy.
 */
package app.checkout.delivery;

import kotlin.ResultKt;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryAddressAddFragment;

@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryAddressAddFragment$setObservers$2$2", f = "DeliveryAddressAddFragment.kt", l = {}, m = "invokeSuspend")
public final class RefreshAddressCoroutine extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    public final DeliveryAddressAddFragment fragment;

    public RefreshAddressCoroutine(DeliveryAddressAddFragment fragment, Continuation<? super RefreshAddressCoroutine> continuation) {
        super(1, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Continuation<? super Unit> continuation) {
        // The fragment reference is the only state, so every copy works on the same fragment.
        return new RefreshAddressCoroutine(this.fragment, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RefreshAddressCoroutine(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Unlike ResetErrorCoroutine, this leaves addressId as it is and resets only the
        // availability state.
        DeliveryAddressAddFragment.resetAvailability(this.fragment);
        return Unit.INSTANCE;
    }
}
