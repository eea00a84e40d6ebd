/*
 * Dispatches each value observed from LiveData to one of eight handlers, chosen by the integer
 * type given at construction. The target is the object that handler works on: a DataEventContext,
 * a fragment or a view model. Type 0 turns a DataEvent status into a coroutine launched on the
 * context. Types 1 and 4 update the cart and help screens from success, loading and error events,
 * and type 2 parses a JSON address suggestion into a form. Type 3 refreshes a product list, 5
 * replays chat sessions, 6 forwards paging data to a view model, and any other type passes paging
 * data to a reviews fragment.
 */
package app.dataevent;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import androidx.paging.PagingData;

import app.chat.api.ChatSession;

import com.google.android.material.snackbar.Snackbar;

import androidx.lifecycle.SavedStateHandle;

import app.databinding.AddressFormBinding;
import ru.torrodex.mobileapp.databinding.ListScreenBinding;
import ru.torrodex.mobileapp.databinding.MiniChequeBinding;
import app.databinding.ToolbarListBinding;

import status.DataEventStatus;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.listeners.MiniChequeBinder;

import app.profile.HelpRegionAdapter;
import app.profile.HelpRegionsAdapter;
import app.profile.HelpSectionCallback;

import reviews.ReviewsPagingAction;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.addresses.SuggestionItem;
import ru.torrodex.mobileapp.domain.models.cart.Cart;
import ru.torrodex.mobileapp.domain.models.content.HelpRegion;
import ru.torrodex.mobileapp.presentation.ui.cart.CartFragment;
import ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryAddressAddFragment;
import ru.torrodex.mobileapp.presentation.ui.plp.ProductListingFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.HelpFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.chat.ChatFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.OrdersViewModel;
import ru.torrodex.mobileapp.presentation.ui.reviews.ReviewsFragment;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;

// One observer class shared by several screens; the type selects which handler runs.
public final class DataEventObserver implements Observer {
    /**
     * Selects the branch in onChanged. Values 0 to 6 each have their own case, and any other value
     * falls through to the reviews branch.
     */
    public final int type;
    /**
     * Must be an instance of the class that the selected branch casts to. A mismatch throws
     * ClassCastException on the first emission, not at construction.
     */
    public final Object target;

    /**
     * Arguments come in the order target, then type. For example, new
     * DataEventObserver(cartFragment, 1) routes events to the cart handler.
     */
    public DataEventObserver(Object obj, int i2) {
        this.type = i2;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // Stays null throughout. Case 2 uses it as the fallback in String.valueOf, so a suggestion
        // that failed to parse stores the text "null" as the address name.
        Object obj2 = null;
        switch (this.type) {
            case 0:
                // Each status launches its own coroutine with the context as its scope, and
                // onChanged returns without waiting for it. Statuses other than the four listed do
                // nothing.
                DataEventContext dataEventContext = (DataEventContext) this.target;
                DataEvent dataEvent = (DataEvent) obj;
                Intrinsics.checkNotNullParameter(dataEventContext, "this$0");
                DataEvent.Status status = dataEvent.getStatus();
                switch (status) {
                    case LOADING:
                        // EmptyCoroutineContext adds nothing to the scope's context, and
                        // CoroutineStart.DEFAULT schedules the block straight away through the
                        // scope's dispatcher.
                        BuildersKt.launch(dataEventContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserverCompletionAction(dataEventContext, null));
                        break;
                    case ERROR:
                        BuildersKt.launch(dataEventContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserverErrorAction(dataEventContext, dataEvent, null));
                        break;
                    case SUCCESS:
                        BuildersKt.launch(dataEventContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserverValueAction(dataEventContext, dataEvent, null));
                        break;
                    case EMPTY:
                        BuildersKt.launch(dataEventContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserverEmptyAction(dataEventContext, null));
                        break;
                    default:
                        break;
                }
                return;
            case 1:
                CartFragment cartFragment = (CartFragment) this.target;
                DataEvent dataEvent2 = (DataEvent) obj;
                int i3 = CartFragment.DEFAULT_ARG;
                Intrinsics.checkNotNullParameter(cartFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(dataEvent2, "cartDataEvent");
                // The success, loading and error checks are separate ifs tested in that order.
                // Only the error branch returns early.
                if (DataEventStatus.isSuccess(dataEvent2)) {
                    Object obj3 = dataEvent2.getData();
                    // A success event must carry a Cart. Null data makes checkNotNull throw a
                    // NullPointerException before anything is bound.
                    Intrinsics.checkNotNull(obj3);
                    Cart cart = (Cart) obj3;
                    cartFragment.bindCart(cart);
                    // The binding is read again before each use. If it is null at either read,
                    // throwUninitializedPropertyAccessException throws, so the throw null after it
                    // never runs.
                    ListScreenBinding listScreenBinding = cartFragment.binding;
                    if (listScreenBinding != null) {
                        MiniChequeBinder.bindMiniCheque(listScreenBinding.incMiniCheque, cart.getMiniCheque(), cartFragment);
                        ListScreenBinding listScreenBinding2 = cartFragment.binding;
                        if (listScreenBinding2 != null) {
                            // Shows the fixed success notice with false as the third argument. The
                            // error branch makes the same call with true.
                            MiniChequeBinder.showPromoNotice(listScreenBinding2.incMiniCheque, "Промокод применен", false);
                            // 8 is View.GONE and 0 is View.VISIBLE, so the loader is hidden once
                            // the cart is bound.
                            cartFragment.getLoadingView().setVisibility(8);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                if (DataEventStatus.isLoading(dataEvent2)) {
                    cartFragment.getLoadingView().setVisibility(0);
                }
                if (DataEventStatus.isError(dataEvent2)) {
                    Object obj4 = dataEvent2.getError();
                    Intrinsics.checkNotNull(obj4);
                    // The error event must carry a Throwable. A Throwable with no message shows
                    // the fixed fallback text instead.
                    Throwable th = (Throwable) obj4;
                    ListScreenBinding listScreenBinding3 = cartFragment.binding;
                    if (listScreenBinding3 != null) {
                        MiniChequeBinding miniChequeBinding = listScreenBinding3.incMiniCheque;
                        Intrinsics.checkNotNullExpressionValue(miniChequeBinding, "binding.incMiniCheque");
                        String message = th.getMessage();
                        if (message == null) {
                            message = "Возникла ошибка";
                        }
                        MiniChequeBinder.showPromoNotice(miniChequeBinding, message, true);
                        cartFragment.getLoadingView().setVisibility(8);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            case 2:
                DeliveryAddressAddFragment deliveryAddressAddFragment = (DeliveryAddressAddFragment) this.target;
                // Here the observed value is a JSON string, and the fragment's Moshi adapter
                // parses it into a SuggestionItem. An IOException from fromJson is rethrown
                // wrapped in a RuntimeException.
                String str2 = (String) obj;
                int i4 = DeliveryAddressAddFragment.DEFAULT_ARG;
                Intrinsics.checkNotNullParameter(deliveryAddressAddFragment, "this$0");
                JsonAdapter<SuggestionItem> jsonAdapter = deliveryAddressAddFragment.suggestionAdapter;
                if (jsonAdapter != null) {
                    SuggestionItem parsedSuggestion;
                    try {
                        parsedSuggestion = jsonAdapter.fromJson(str2);
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(e);
                    }
                    SuggestionItem suggestionItem = parsedSuggestion;
                    // The selection flag, name and suggestion are stored straight away, while the
                    // city field is only written by the deferred block.
                    deliveryAddressAddFragment.isSuggestionSelected = true;
                    deliveryAddressAddFragment.selectedAddressName = String.valueOf(suggestionItem != null ? suggestionItem.getName() : obj2);
                    deliveryAddressAddFragment.selectedSuggestion = suggestionItem;
                    AddressFormBinding addressFormBinding = deliveryAddressAddFragment.binding;
                    if (addressFormBinding != null) {
                        // Posts the form update to the city input's message queue with a 10 ms
                        // delay. Until it runs, the field still shows its old text.
                        addressFormBinding.cityInput.postDelayed(() -> {
                            // The chosen suggestion's city goes into the city field (null when
                            // nothing was parsed), the form is checked again and a pending map
                            // result is dropped.
                            addressFormBinding.cityInput.setText(suggestionItem != null ? suggestionItem.getName() : null);
                            deliveryAddressAddFragment.refreshForm();
                            SavedStateHandle handle = deliveryAddressAddFragment.savedStateHandle;
                            if (handle != null) {
                                handle.remove("MAP_RESULT");
                            }
                        }, 10);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    // The adapter is checked before the binding, so a missing adapter throws
                    // first, under the name "adapterSuggestion".
                    Intrinsics.throwUninitializedPropertyAccessException("adapterSuggestion");
                    throw null;
                }
            case 3:
                ProductListingFragment productListingFragment = (ProductListingFragment) this.target;
                Unit unit = (Unit) obj;
                int i5 = ProductListingFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(productListingFragment, "this$0");
                // The emitted Unit carries nothing. Each emission reloads the listing.
                productListingFragment.productAdapter.refresh();
                return;
            case 4:
                HelpFragment helpFragment = (HelpFragment) this.target;
                DataEvent dataEvent3 = (DataEvent) obj;
                int i6 = HelpFragment.DEFAULT_ARG;
                Intrinsics.checkNotNullParameter(helpFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(dataEvent3, "it");
                if (DataEventStatus.isSuccess(dataEvent3)) {
                    Object obj5 = dataEvent3.getData();
                    // Starts from an empty ConcatAdapter with the default config. If the success
                    // data is null, the list still gets this empty adapter and the loader is
                    // hidden.
                    RecyclerView.Adapter[] adapters = new RecyclerView.Adapter[0];
                    ConcatAdapter.Config config = ConcatAdapter.Config.DEFAULT;
                    ConcatAdapter f_2Var = new ConcatAdapter(config, adapters);
                    if (obj5 != null) {
                        // The data must be a List of HelpRegion. Each region adds a header adapter
                        // holding only that region, then an adapter with its items. For example,
                        // three regions give six child adapters in list order.
                        for (HelpRegion helpRegion : (List<HelpRegion>) obj5) {
                            HelpRegionsAdapter helpRegionsAdapter = new HelpRegionsAdapter();
                            Intrinsics.checkNotNullParameter(helpRegion, "helpRegion");
                            helpRegionsAdapter.regions.clear();
                            helpRegionsAdapter.regions.add(helpRegion);
                            helpRegionsAdapter.notifyDataSetChanged();
                            f_2Var.addAdapter(helpRegionsAdapter);
                            // The item adapter gets a HelpSectionCallback built from the fragment.
                            // Its items are the region's own item list as returned by getItems.
                            HelpRegionAdapter helpRegionAdapter = new HelpRegionAdapter(new HelpSectionCallback(helpFragment));
                            helpRegionAdapter.items = helpRegion.getItems();
                            helpRegionAdapter.notifyDataSetChanged();
                            f_2Var.addAdapter(helpRegionAdapter);
                        }
                    }
                    ToolbarListBinding toolbarListBinding = helpFragment.binding;
                    if (toolbarListBinding != null) {
                        // Each success event replaces the list's whole adapter, so no earlier
                        // region adapters are kept.
                        toolbarListBinding.recyclerView.setAdapter(f_2Var);
                        helpFragment.getLoadingView().setVisibility(8);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                if (DataEventStatus.isError(dataEvent3)) {
                    Object obj6 = dataEvent3.getError();
                    Intrinsics.checkNotNull(obj6);
                    // Duration -1 is Snackbar.LENGTH_SHORT. String.valueOf shows "null" when the
                    // Throwable has no message.
                    Snackbar.make(helpFragment.requireView(), String.valueOf(((Throwable) obj6).getMessage()), -1).show();
                    helpFragment.getLoadingView().setVisibility(8);
                }
                if (DataEventStatus.isLoading(dataEvent3)) {
                    helpFragment.getLoadingView().setVisibility(0);
                    return;
                }
                return;
            case 5:
                ChatFragment chatFragment = (ChatFragment) this.target;
                List list = (List) obj;
                int i7 = ChatFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                // Sessions are replayed only when the list has entries and the chat adapter is
                // still empty. Once the adapter has items, later lists are ignored.
                if (!(list == null || list.isEmpty()) && chatFragment.adapter.getItemCount() == 0) {
                    Intrinsics.checkNotNullExpressionValue(list, "listMessage");
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        // Each ChatSession is handed to handleMessage in list order.
                        chatFragment.handleMessage((ChatSession) it.next());
                    }
                    return;
                }
                return;
            case 6:
                OrdersViewModel ordersViewModel = (OrdersViewModel) this.target;
                PagingData pagingData = (PagingData) obj;
                Intrinsics.checkNotNullParameter(ordersViewModel, "this$0");
                // Forwards each PagingData unchanged through postValue on the view model's paging
                // holder.
                ordersViewModel.getPagingData().postValue(pagingData);
                return;
            default:
                // Reached for every type outside 0 to 6.
                ReviewsFragment reviewsFragment = (ReviewsFragment) this.target;
                PagingData pagingData2 = (PagingData) obj;
                int i8 = ReviewsFragment.INITIAL_POSITION;
                Intrinsics.checkNotNullParameter(reviewsFragment, "this$0");
                // launchWhenStarted runs the block only once the fragment's lifecycle is at least
                // STARTED, and suspends it while the lifecycle is below that.
                LifecycleOwnerKt.getLifecycleScope(reviewsFragment).launchWhenStarted(new ReviewsPagingAction(reviewsFragment, pagingData2, null));
                return;
        }
    }
}
