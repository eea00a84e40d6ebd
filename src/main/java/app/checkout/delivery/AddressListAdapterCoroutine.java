/*
 * Suspend block that takes one address list and, when the list is non-empty, fills the list
 * fragment's recycler view. It installs a vertical linear layout and a PickUpAddressAdapter over
 * that list. invoke calls create to make a fresh copy that holds the list in addressList, then
 * runs invokeSuspend on that copy. Nothing suspends, so each call finishes synchronously and
 * returns Unit.
 */
package app.checkout.delivery;

import kotlin.ResultKt;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.checkout.pickup.PickUpAddressAdapter;
import ru.torrodex.mobileapp.databinding.FragmentDeliveryAddressListBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryAddressListFragment;

@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryAddressListFragment$setObservers$2$1", f = "DeliveryAddressListFragment.kt", l = {}, m = "invokeSuspend")
public final class AddressListAdapterCoroutine extends SuspendLambda implements Function2<List<?>, Continuation<? super Unit>, Object> {
    // The list for a single run, stored by create on the copy that invokeSuspend then reads.
    public Object addressList;
    public final DeliveryAddressListFragment fragment;

    public AddressListAdapterCoroutine(DeliveryAddressListFragment fragment, Continuation<? super AddressListAdapterCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(List<?> list, Continuation<? super Unit> continuation) {
        // Each emission gets its own copy made by create, so repeated calls do not share
        // addressList.
        return ((AddressListAdapterCoroutine) (Continuation) create(list, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        AddressListAdapterCoroutine addressListAdapterCoroutine = new AddressListAdapterCoroutine(this.fragment, (Continuation) continuation);
        // obj is the emitted list. It is kept untyped here and cast back to List when the block
        // runs.
        addressListAdapterCoroutine.addressList = obj;
        return (Continuation<Unit>) (Continuation) addressListAdapterCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only if the resume value is a failure result; invoke passes Unit, so it falls
        // through.
        ResultKt.throwOnFailure(obj);
        List list = (List) this.addressList;
        // An empty list, e.g. [], leaves the recycler as it was, including any adapter set by an
        // earlier emission.
        if (!list.isEmpty()) {
            DeliveryAddressListFragment deliveryAddressListFragment = this.fragment;
            FragmentDeliveryAddressListBinding fragmentDeliveryAddressListBinding = deliveryAddressListFragment.binding;
            // The layout manager is set before the adapter, and the binding is checked again
            // before each use. A null binding at either point raises an uninitialized-property
            // error.
            if (fragmentDeliveryAddressListBinding != null) {
                ((RecyclerView) fragmentDeliveryAddressListBinding.addressList).setLayoutManager(new LinearLayoutManager(deliveryAddressListFragment.requireContext()));
                FragmentDeliveryAddressListBinding fragmentDeliveryAddressListBinding2 = deliveryAddressListFragment.binding;
                if (fragmentDeliveryAddressListBinding2 != null) {
                    ((RecyclerView) fragmentDeliveryAddressListBinding2.addressList).setAdapter(new PickUpAddressAdapter(list, deliveryAddressListFragment));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // The result is Unit rather than COROUTINE_SUSPENDED, so the caller treats the block as
        // already complete.
        return Unit.INSTANCE;
    }
}
