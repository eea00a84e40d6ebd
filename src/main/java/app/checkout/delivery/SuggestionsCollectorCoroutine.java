/*
 * Handles each emitted list of address suggestions for the add-address fragment. A non-empty list
 * is stored in the fragment's suggestions, reduced to its names, and placed on the city input
 * through a new SuggestionAdapter whose click callback is the fragment. When the current input
 * text is not one of those names, showSuggestions is posted to the root view. Otherwise it is
 * called directly, but only while no address is selected. An empty list changes nothing.
 */
package app.checkout.delivery;

import kotlin.ResultKt;

import android.text.Editable;

import app.databinding.AddressFormBinding;
import kotlin.collections.CollectionsKt;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import ru.torrodex.mobileapp.domain.models.addresses.SuggestionItem;
import ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryAddressAddFragment;

@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryAddressAddFragment$setObservers$1$1", f = "DeliveryAddressAddFragment.kt", l = {}, m = "invokeSuspend")
public final class SuggestionsCollectorCoroutine extends SuspendLambda implements Function2<List<? extends SuggestionItem>, Continuation<? super Unit>, Object> {
    // The suggestion list for one run, set by create on the copy that invokeSuspend reads.
    public Object suggestionList;
    public final DeliveryAddressAddFragment fragment;

    public SuggestionsCollectorCoroutine(DeliveryAddressAddFragment fragment, Continuation<? super SuggestionsCollectorCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(List<? extends SuggestionItem> list, Continuation<? super Unit> continuation) {
        return ((SuggestionsCollectorCoroutine) (Object) create(list, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SuggestionsCollectorCoroutine suggestionsCollectorCoroutine = new SuggestionsCollectorCoroutine(this.fragment, (Continuation) continuation);
        suggestionsCollectorCoroutine.suggestionList = obj;
        return (Continuation<Unit>) (Continuation) suggestionsCollectorCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List list = (List) this.suggestionList;
        // With an empty list, the earlier suggestions and adapter stay in place and nothing is
        // shown.
        if (!list.isEmpty()) {
            // The full items are kept in the same order as the names built below. An index
            // reported by SuggestionAdapter, which is a position in that names list, therefore
            // picks the matching item here.
            this.fragment.suggestions = list;
            // The capacity is the list's size; collectionSizeOrDefault falls back to 10 only for
            // iterables that are not collections.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator it = list.iterator();
            while (it.hasNext()) {
                arrayList.add(((SuggestionItem) it.next()).getName());
            }
            AddressFormBinding addressFormBinding = this.fragment.binding;
            if (addressFormBinding != null) {
                // The adapter gets a mutable copy of the names. Through SuggestionAdapter's
                // constructor, the same layout id serves as both the row resource and the text
                // view id.
                addressFormBinding.cityInput.setAdapter(new SuggestionAdapter(this.fragment.requireContext(), ru.torrodex.mobileapp.R.layout.item_address_suggestion, CollectionsKt.toMutableList(arrayList), this.fragment));
                // names has one entry per suggestion, so after the empty check above it is
                // non-empty here as well.
                if (!arrayList.isEmpty()) {
                    AddressFormBinding addressFormBinding2 = this.fragment.binding;
                    if (addressFormBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Editable text = addressFormBinding2.cityInput.getText();
                    // The match is exact and case-sensitive. With names ["Moscow"], input "Mosc"
                    // or "moscow" is not found and takes this branch, while "Moscow" goes on to
                    // the selection check.
                    if (!arrayList.contains(text == null ? null : text.toString())) {
                        DeliveryAddressAddFragment fragment = this.fragment;
                        AddressFormBinding addressFormBinding3 = fragment.binding;
                        if (addressFormBinding3 != null) {
                            // Posting runs showSuggestions on a later pass of the view's message
                            // queue instead of now. The return means this path ignores
                            // selectedAddress.
                            addressFormBinding3.root.post(fragment::showSuggestions);
                            return Unit.INSTANCE;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Reached when the input equals one of the names; the suggestions are shown again
                // only while nothing is selected.
                if (this.fragment.selectedAddress == null) {
                    this.fragment.showSuggestions();
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
