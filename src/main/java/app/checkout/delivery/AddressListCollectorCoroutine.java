/*
 * Handles one emitted list of saved user addresses for the delivery-address list fragment. A
 * non-empty list becomes an AddressListAdapter built with the recipient data from the fragment's
 * preferences; that adapter is stored in the fragment's addressSelection and set on its recycler
 * view. An empty list sends the user to the add-address screen and asks the fragment to reload.
 * invoke makes a fresh copy through create, carrying the list, fragment and flow context, and runs
 * it at once without suspending.
 */
package app.checkout.delivery;

import kotlin.ResultKt;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dataevent.DataEventContext;
import ru.torrodex.mobileapp.databinding.FragmentDeliveryAddressListBinding;
import checkout.prefs.RecipientPreferences;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import ru.torrodex.mobileapp.domain.models.addresses.UserAddress;
import ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryAddressListFragment;

@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryAddressListFragment$setObservers$1$1", f = "DeliveryAddressListFragment.kt", l = {}, m = "invokeSuspend")
public final class AddressListCollectorCoroutine extends SuspendLambda implements Function2<List<? extends UserAddress>, Continuation<? super Unit>, Object> {
    public final DataEventContext<List<UserAddress>> addressesFlow;
    public Object addressList;
    public final DeliveryAddressListFragment fragment;

    public AddressListCollectorCoroutine(DeliveryAddressListFragment fragment, DataEventContext<List<UserAddress>> addressesFlow, Continuation<? super AddressListCollectorCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
        this.addressesFlow = addressesFlow;
    }

    @Override
    public final Object invoke(List<? extends UserAddress> list, Continuation<? super Unit> continuation) {
        return ((AddressListCollectorCoroutine) (Continuation) create(list, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        AddressListCollectorCoroutine addressListCollectorCoroutine = new AddressListCollectorCoroutine(this.fragment, this.addressesFlow, (Continuation) continuation);
        // The emitted list travels on the new copy; the fragment and flow context are passed along
        // unchanged.
        addressListCollectorCoroutine.addressList = obj;
        return (Continuation<Unit>) (Continuation) addressListCollectorCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Only a failure result would throw here; invoke resumes with Unit.
        ResultKt.throwOnFailure(obj);
        List list = (List) this.addressList;
        // Only a non-empty list builds an adapter. For [] the else branch navigates to the
        // add-address screen instead.
        if (!list.isEmpty()) {
            DeliveryAddressListFragment deliveryAddressListFragment = this.fragment;
            FragmentDeliveryAddressListBinding fragmentDeliveryAddressListBinding = deliveryAddressListFragment.binding;
            if (fragmentDeliveryAddressListBinding != null) {
                ((RecyclerView) fragmentDeliveryAddressListBinding.addressList).setLayoutManager(new LinearLayoutManager(deliveryAddressListFragment.requireContext()));
                // prefsHelper must be set before the first non-empty emission. Otherwise this
                // throws after the layout manager has already been installed.
                RecipientPreferences recipientPreferences = deliveryAddressListFragment.prefsHelper;
                if (recipientPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefsHelper");
                    throw null;
                }
                // Recipient data is read once per emission and handed to the adapter together with
                // the list and the fragment.
                AddressListAdapter deliveryAddressAdapter = new AddressListAdapter(list, deliveryAddressListFragment, recipientPreferences.getRecipientPersonData());
                // Stored on the fragment before it is attached, so the fragment holds the same
                // adapter the recycler shows. Each new non-empty list replaces it.
                deliveryAddressListFragment.addressSelection = deliveryAddressAdapter;
                FragmentDeliveryAddressListBinding fragmentDeliveryAddressListBinding2 = deliveryAddressListFragment.binding;
                if (fragmentDeliveryAddressListBinding2 != null) {
                    ((RecyclerView) fragmentDeliveryAddressListBinding2.addressList).setAdapter(deliveryAddressAdapter);
                } else {
                    // Same uninitialized-property error as above, raised if the binding became
                    // null between the two reads.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            // Navigation comes first, then the reload request. Both steps run on every empty
            // emission, matching AddressListEmptyCoroutine.
            DeliveryAddressListFragment.navigateToAddAddress(this.fragment);
            this.fragment.reloadAddresses();
        }
        return Unit.INSTANCE;
    }
}
