/*
 * Reacts to each new Split emitted for the split-order screen. invoke receives the Split, create
 * stores it in argument, and invokeSuspend copies it into the fragment. It then rebuilds the
 * fragment's shipmentDeliveryList with one ShipmentDeliveryData per shipment. After that, it
 * rebuilds the list UI as a ConcatAdapter of three adapters: the delivery address, the
 * ShipmentsAdapter kept in the fragment's presenter field, and the receipt summary. The fragment's
 * binding and resourceProvider must be set before a Split arrives, or this throws
 * UninitializedPropertyAccessException.
 */
package app.checkout.split;

import kotlin.ResultKt;

import android.content.Context;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import ru.torrodex.mobileapp.databinding.FragmentSplitOrderBinding;
import checkout.prefs.RecipientPreferences;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import ru.torrodex.mobileapp.domain.models.delivery.DeliveryMethod;
import ru.torrodex.mobileapp.domain.models.delivery.Shipment;
import ru.torrodex.mobileapp.domain.models.delivery.ShipmentDates;
import ru.torrodex.mobileapp.domain.models.delivery.ShipmentDeliveryData;
import ru.torrodex.mobileapp.domain.models.delivery.Split;
import ru.torrodex.mobileapp.presentation.ui.checkout.split.SplitOrderFragment;

@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.checkout.split.SplitOrderFragment$setObservers$1$1", f = "SplitOrderFragment.kt", l = {}, m = "invokeSuspend")
public final class SplitObserverCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the Split given to invoke, and is set only by create.
    public Object argument;
    public final SplitOrderFragment fragment;

    public SplitObserverCoroutine(SplitOrderFragment splitOrderFragment, Continuation<? super SplitObserverCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = splitOrderFragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        SplitObserverCoroutine splitObserverCoroutine = new SplitObserverCoroutine(this.fragment, (Continuation) continuation);
        splitObserverCoroutine.argument = value;
        return (Continuation<Unit>) (Continuation) splitObserverCoroutine;
    }

    @Override
    public Object invoke(Object split, Object continuation) {
        return ((SplitObserverCoroutine) (Continuation) create((Split) split, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ShipmentDates shipmentDates;
        DeliveryMethod deliveryMethod2;
        ShipmentDates shipmentDates2;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Split split = (Split) this.argument;
        SplitOrderFragment splitOrderFragment = this.fragment;
        // The fragment's split is replaced before the adapters are built, because they read it
        // back from the fragment below.
        splitOrderFragment.split = split;
        // Cleared first, so each emission rebuilds the list instead of adding to the previous one.
        // A Split with null shipments leaves the list empty.
        splitOrderFragment.shipmentDeliveryList.clear();
        Iterable<Shipment> shipments = split.getShipments();
        if (shipments != null) {
            for (Shipment shipment : shipments) {
                ArrayList<ShipmentDeliveryData> arrayList = splitOrderFragment.shipmentDeliveryList;
                String shipmentError = shipment.getShipmentError();
                String shipmentKey = shipment.getShipmentKey();
                boolean hasDates = true;
                String deliveryMethodName = null;
                String date = null;
                // The method name comes from the first date's first delivery method. A non-empty
                // date list with an empty method list leaves the method name null.
                if (!(shipment.getShipmentDates() == null || shipment.getShipmentDates().isEmpty())) {
                    List<ShipmentDates> shipmentDates3 = shipment.getShipmentDates();
                    if (!(shipmentDates3 == null || (shipmentDates2 = shipmentDates3.get(0)) == null)) {
                        List<DeliveryMethod> deliveryMethod3 = shipmentDates2.getDeliveryMethod();
                        if (!(deliveryMethod3 == null || deliveryMethod3.isEmpty() || (deliveryMethod2 = deliveryMethod3.get(0)) == null)) {
                            deliveryMethodName = deliveryMethod2.getDeliveryMethod();
                        }
                    }
                }
                // hasDates becomes false for a null or empty date list. In that case the date
                // stays null, as does the method name above.
                if (shipment.getShipmentDates() == null || shipment.getShipmentDates().isEmpty()) {
                    hasDates = false;
                }
                if (hasDates) {
                    List<ShipmentDates> shipmentDates4 = shipment.getShipmentDates();
                    if (!(shipmentDates4 == null || (shipmentDates = shipmentDates4.get(0)) == null)) {
                        date = shipmentDates.getDate();
                    }
                }
                // Holds one entry per shipment, in shipment order, so index n here matches
                // position n in ShipmentsAdapter. For example, a shipment with dates but no
                // methods gives its key, a null method, the first date and its error.
                arrayList.add(new ShipmentDeliveryData(shipmentKey, deliveryMethodName, date, shipmentError));
            }
        }
        SplitOrderFragment splitOrderFragment2 = this.fragment;
        // A vertical list (orientation 1) holds the three adapters combined below.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(splitOrderFragment2.requireContext(), 1, false);
        FragmentSplitOrderBinding binding = splitOrderFragment2.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((RecyclerView) binding.goodsPreviewList).setLayoutManager(linearLayoutManager);
        Split currentSplit = splitOrderFragment2.split;
        // The fragment is passed as the ShipmentCallbacks. A missing pick-up id means home
        // delivery, so rows show the time picker. With a pick-up id, rows hide it.
        splitOrderFragment2.presenter = new ShipmentsAdapter(currentSplit != null ? currentSplit.getShipments() : null, splitOrderFragment2.requireContext(), splitOrderFragment2.getNavArgs().pickUpId == null, splitOrderFragment2);
        String address = splitOrderFragment2.getNavArgs().address;
        if (splitOrderFragment2.getNavArgs().porch != null) {
            // The porch and flat suffixes are added only when present. For example, address Lenina
            // 5 with porch 2 and flat 14 gives Lenina 5 п.2 кв. 14.
            address = address + " п." + splitOrderFragment2.getNavArgs().porch;
        }
        if (splitOrderFragment2.getNavArgs().flat != null) {
            address = address + " кв. " + splitOrderFragment2.getNavArgs().flat;
        }
        CollectionsKt.listOfNotNull(new String[]{splitOrderFragment2.getNavArgs().address, splitOrderFragment2.getNavArgs().porch});
        FragmentSplitOrderBinding binding2 = splitOrderFragment2.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = (RecyclerView) binding2.goodsPreviewList;
        RecyclerView.Adapter[] adapterArr = new RecyclerView.Adapter[3];
        Context requireContext = splitOrderFragment2.requireContext();
        boolean showDeliveryTime = splitOrderFragment2.getNavArgs().pickUpId == null;
        RecipientPreferences prefsHelper = splitOrderFragment2.resourceProvider;
        // The ConcatAdapter is built only when resourceProvider is set. Otherwise control falls to
        // the exception below.
        if (prefsHelper != null) {
            // The same delivery-time flag as the shipment rows is passed, computed again from the
            // pick-up id.
            adapterArr[0] = new DeliveryAddressAdapter(requireContext, address, showDeliveryTime, prefsHelper, splitOrderFragment2);
            adapterArr[1] = splitOrderFragment2.presenter;
            Split split2 = splitOrderFragment2.split;
            // A null split or total is passed as null to the receipt adapter.
            adapterArr[2] = new MiniChequeAdapter(split2 != null ? split2.getTotal() : null, splitOrderFragment2);
            // DEFAULT config keeps the three parts in order: address first, then the shipments,
            // then the receipt.
            recyclerView.setAdapter(new ConcatAdapter(ConcatAdapter.Config.DEFAULT, adapterArr));
            RecyclerView.Adapter adapter = splitOrderFragment2.presenter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefsHelper");
        throw null;
    }
}
