/*
 * Handles an emitted delivery-address id string for the add-address fragment. It parses the string
 * into the fragment's addressId and shows an availability icon at the end of the city input.
 * invoke creates a fresh copy holding the string in deliveryIdText and runs it at once, with no
 * suspension.
 */
package app.checkout.delivery;

import kotlin.ResultKt;

import app.databinding.AddressFormBinding;
import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryAddressAddFragment;

@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryAddressAddFragment$setObservers$2$1", f = "DeliveryAddressAddFragment.kt", l = {}, m = "invokeSuspend")
public final class DeliveryIdCoroutine extends SuspendLambda implements Function2<String, Continuation<? super Unit>, Object> {
    // The id text for one run, set by create on the copy that invokeSuspend reads.
    public Object deliveryIdText;
    public final DeliveryAddressAddFragment fragment;

    public DeliveryIdCoroutine(DeliveryAddressAddFragment fragment, Continuation<? super DeliveryIdCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(String str, Continuation<? super Unit> continuation) {
        return ((DeliveryIdCoroutine) (Object) create(str, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        DeliveryIdCoroutine deliveryIdCoroutine = new DeliveryIdCoroutine(this.fragment, (Continuation) continuation);
        deliveryIdCoroutine.deliveryIdText = obj;
        return (Continuation<Unit>) (Continuation) deliveryIdCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String str = (String) this.deliveryIdText;
        // parseInt accepts a plain decimal int such as "42", giving 42. Text like "", "4a" or
        // "2147483648" throws NumberFormatException, and then neither addressId nor the icon
        // changes.
        this.fragment.addressId = Integer.parseInt(str);
        AddressFormBinding addressFormBinding = this.fragment.binding;
        if (addressFormBinding != null) {
            // Nulls fill the left, top and bottom slots and the drawable goes in the right slot.
            // The result is a single end icon at its intrinsic size, and any other compound
            // drawables are removed.
            addressFormBinding.cityInput.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this.fragment.requireContext(), ru.torrodex.mobileapp.R.drawable.ic_availability_24dp), null);
            return Unit.INSTANCE;
        }
        // addressId has already been updated at this point, so a null binding fails after the id
        // change.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
