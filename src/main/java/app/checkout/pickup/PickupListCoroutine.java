/*
 * A Kotlin suspend lambda that applies a received PickUpListResponse to PickUpMapFragment. create
 * copies the lambda and stores the response in a field, invoke runs that copy, and invokeSuspend
 * does all the work without suspending. The fragment's response, meta and pickupInfos are updated
 * in that order before rebuildMarkers is called.
 */
package app.checkout.pickup;

import app.dataevent.DataEventContext;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import ru.torrodex.mobileapp.domain.models.delivery.PickUpListResponse;
import ru.torrodex.mobileapp.presentation.ui.checkout.pickup.PickUpMapFragment;

@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.checkout.pickup.PickUpMapFragment$setObservers$1$1", f = "PickUpMapFragment.kt", l = {}, m = "invokeSuspend")
public final class PickupListCoroutine extends SuspendLambda implements Function2<PickUpListResponse, Continuation<? super Unit>, Object> {
    public final DataEventContext<PickUpListResponse> dataEventContext;
    public final PickUpMapFragment fragment;
    // Set by create before invokeSuspend reads it; the constructor leaves it null.
    public Object response;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A fresh instance per call keeps each response in its own lambda, so separate invocations
        // never share the response field.
        PickupListCoroutine pickupListCoroutine = new PickupListCoroutine(this.fragment, this.dataEventContext, (Continuation) continuation);
        pickupListCoroutine.response = obj;
        return (Continuation<Unit>) (Continuation) pickupListCoroutine;
    }

    @Override
    public Object invoke(PickUpListResponse pickUpListResponse, Continuation<? super Unit> continuation) {
        return ((PickupListCoroutine) create(pickUpListResponse, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failed Result. The COROUTINE_SUSPENDED marker is
        // never returned, because nothing here suspends.
        ResultKt.throwOnFailure(obj);
        PickUpListResponse pickUpListResponse = (PickUpListResponse) this.response;
        String filter = ((PickUpMapFragmentArgs) this.fragment.navArgsDelegate.getValue()).filter;
        // A non-blank filter argument discards the received list
        if (filter != null && !StringsKt.isBlank(filter)) {
            pickUpListResponse = null;
        }
        this.fragment.pickUpListResponse = pickUpListResponse;
        // Meta is replaced only when it is present, so a null response or a null meta keeps the
        // previous pickUpMeta.
        if ((pickUpListResponse != null ? pickUpListResponse.getMeta() : null) != null) {
            this.fragment.pickUpMeta = pickUpListResponse.getMeta();
        }
        this.fragment.getOrderingViewModel().pickupListState.j(this.dataEventContext.state);
        // When the response was discarded or was null, pickupInfos is set to null before
        // rebuildMarkers is called.
        this.fragment.pickupInfos = pickUpListResponse != null ? pickUpListResponse.getItems() : null;
        this.fragment.rebuildMarkers();
        return Unit.INSTANCE;
    }

    public PickupListCoroutine(PickUpMapFragment pickUpMapFragment, DataEventContext<PickUpListResponse> dataEventContext, Continuation<? super PickupListCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = pickUpMapFragment;
        this.dataEventContext = dataEventContext;
    }
}
