/*
 * No-argument suspend block that navigates the delivery-address list fragment to the add-address
 * screen and then asks it to reload addresses. These are the same two steps the list collector
 * takes for an empty list. invoke builds a fresh instance with the same fragment and flow context
 * and runs it directly; nothing suspends, so it returns Unit.
 */
package app.checkout.delivery;

import kotlin.ResultKt;

import java.util.List;

import app.dataevent.DataEventContext;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import ru.torrodex.mobileapp.domain.models.addresses.UserAddress;
import ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryAddressListFragment;

@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryAddressListFragment$setObservers$1$2", f = "DeliveryAddressListFragment.kt", l = {}, m = "invokeSuspend")
public final class AddressListEmptyCoroutine extends SuspendLambda implements Function1<Continuation<? super Unit>, Object> {
    public final DataEventContext<List<UserAddress>> addressesFlow;
    public final DeliveryAddressListFragment fragment;

    public AddressListEmptyCoroutine(DeliveryAddressListFragment fragment, DataEventContext<List<UserAddress>> addressesFlow, Continuation<? super AddressListEmptyCoroutine> continuation) {
        super(1, (Continuation) continuation);
        this.fragment = fragment;
        this.addressesFlow = addressesFlow;
    }

    @Override
    public final Object invoke(Continuation<? super Unit> continuation) {
        // There is no value to carry, so invoke constructs the copy itself instead of going
        // through create.
        return new AddressListEmptyCoroutine(this.fragment, this.addressesFlow, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        // Returns an unstarted copy; the flow context is carried along but never read by
        // invokeSuspend.
        return (Continuation<Unit>) (Continuation) new AddressListEmptyCoroutine(this.fragment, this.addressesFlow, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Same order as the collector's empty branch: navigate first, then request the reload.
        DeliveryAddressListFragment.navigateToAddAddress(this.fragment);
        this.fragment.reloadAddresses();
        return Unit.INSTANCE;
    }
}
