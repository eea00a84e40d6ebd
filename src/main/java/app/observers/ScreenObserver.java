/*
 * Routes LiveData emissions to one of ten screens: the constructor stores a target object and a
 * kind, and onChanged casts both the target and the emitted value according to kind before
 * updating that screen's views. Kinds 0 to 8 each name one activity or fragment type, and any
 * other kind falls to the password-change dialog. A mismatch between kind, target and emitted type
 * therefore surfaces as a ClassCastException at the first emission. The observer keeps no state of
 * its own; what it reads and writes lives on the target, such as the activity's pending-navigation
 * flag or the pickup fragment's filtered list.
 */
package app.observers;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.CoroutineLiveDataKt;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import androidx.paging.PagingData;

import com.google.android.material.snackbar.Snackbar;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.cart.CreateCheckoutCartFlow;
import app.cart.EmptyCartCollectionCoroutine;
import app.cart.EmptyCartListCoroutine;
import app.cart.ProfileDismissListener;
import app.cart.RecommendedProductsFetchKt;
import app.cart.SportsFetchKt;
import app.cart.mapper.CoroutineLaunchUtils;
import app.dataevent.DataEventContext;
import app.filter.listener.SortComparator;
import app.listeners.ClickActionHandler;
import loyalty.LoyaltyHistoryCollector;
import ordershistory.OrderListCollector;
import app.profile.settings.ErrorPasswordProfile;
import status.DataEventStatus;
import ru.torrodex.mobileapp.databinding.ItemSortRadiobuttonBinding;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.cart.Cart;
import ru.torrodex.mobileapp.domain.models.catalog.Sort;
import ru.torrodex.mobileapp.domain.models.content.HelpSectionPage;
import ru.torrodex.mobileapp.domain.models.delivery.PickupInfo;
import ru.torrodex.mobileapp.domain.models.delivery.Service;
import ru.torrodex.mobileapp.domain.models.profile.User;
import ru.torrodex.mobileapp.presentation.ui.MainActivity;
import ru.torrodex.mobileapp.presentation.ui.cart.CartFragment;
import ru.torrodex.mobileapp.presentation.ui.cart.CartViewModel;
import ru.torrodex.mobileapp.presentation.ui.checkout.pickup.PickUpFilterFragment;
import ru.torrodex.mobileapp.presentation.ui.checkout.pickup.PickUpListFragment;
import ru.torrodex.mobileapp.presentation.ui.plp.ProductListingSortingBottomSheetDialogFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.AboutFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.HelpFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.loyalty.LoyaltyHistoryFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.OrderDetailsFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.OrdersFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.settings.ChangePasswordDialogFragment;

/**
 * Observer shared by several screens; {@code kind} selects which screen the target is.
 */
public final class ScreenObserver implements Observer {

    /**
     * Chooses the branch in onChanged and thereby the types that target and emitted values are
     * cast to; values outside 0 to 8 select the password-dialog branch.
     */
    public final int kind;
    /**
     * Screen whose views are updated; it stays referenced for as long as this observer is.
     */
    public final Object target;

    /**
     * Arguments come in the order target, then kind.
     */
    public ScreenObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object it) {
        int kind = this.kind;
        switch (kind) {
            // Connectivity: the emitted Boolean picks a color and one of two banner texts, and
            // both are applied to the status bar and the banner view.
            case 0: {
                MainActivity activity = (MainActivity) this.target;
                Boolean isAvailable = (Boolean) it;
                int flag = MainActivity.DEFAULT_FLAG;
                Window window = activity.getWindow();
                // Drop the translucent status bar and let the window draw the status bar background
                window.clearFlags(67108864);
                window.addFlags(Integer.MIN_VALUE);
                int color;
                String text;
                if (Objects.equals(isAvailable, Boolean.TRUE)) {
                    color = R.color.aeroGreen;
                    text = "\u0418\u043d\u0442\u0435\u0440\u043d\u0435\u0442 \u0434\u043e\u0441\u0442\u0443\u043f\u0435\u043d";
                } else {
                    // Going offline marks the activity as pending, so the next online emission
                    // shows the banner once more before it is hidden.
                    activity.navigationPending = true;
                    color = R.color.aeroRed;
                    text = "\u0418\u043d\u0442\u0435\u0440\u043d\u0435\u0442 \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u0435\u043d";
                }
                window.setStatusBarColor(ContextCompat.getColor(activity, color));
                ((TextView) activity.binding.internetConnectionTv).setBackgroundResource(color);
                ((TextView) activity.binding.internetConnectionTv).setText(text);
                // Trace: a false emission sets navigationPending and the banner stays visible; the
                // following true emission finds the flag still set, shows the banner, clears the
                // flag and schedules the hide; a further true emission takes the else branch and
                // hides the banner at once.
                if (activity.navigationPending && Objects.equals(isAvailable, Boolean.FALSE)) {
                    View internetConnectionTv = (TextView) activity.binding.internetConnectionTv;
                    internetConnectionTv.setVisibility(0);
                } else if (activity.navigationPending && Objects.equals(isAvailable, Boolean.TRUE)) {
                    View internetConnectionTv = (TextView) activity.binding.internetConnectionTv;
                    internetConnectionTv.setVisibility(0);
                    activity.navigationPending = false;
                    // Posting to the main looper delays hideConnectionBanner by 3000 ms, so the
                    // online state stays readable for a moment.
                    new Handler(Looper.getMainLooper()).postDelayed(activity::hideConnectionBanner, 3000L);
                } else {
                    activity.hideConnectionBanner();
                }
                // Unboxes the emitted Boolean; every online emission requests the current user
                // again.
                if (isAvailable) {
                    activity.getProfileViewModel().getCurrentUser();
                }
                return;
            }
            // Cart loading: a DataEvent carrying a Cart drives the refresh indicator, the cart
            // content, an error dialog or the empty-cart layout. The status checks are independent
            // ifs, so an event matching several statuses runs each matching block in order.
            case 1: {
                CartFragment fragment = (CartFragment) this.target;
                DataEvent dataEvent = (DataEvent) it;
                if (DataEventStatus.isSuccess(dataEvent)) {
                    Cart cart = (Cart) dataEvent.getData();
                    CartViewModel cartViewModel = fragment.getCartViewModel();
                    Objects.requireNonNull(cart);
                    Objects.requireNonNull(cartViewModel);
                    // Observing the returned LiveData with a no-op observer makes it active for
                    // the view's lifetime; its values are not used here.
                    cartViewModel.createCheckoutCart(cart).observe(fragment.getViewLifecycleOwner(), NoOpDataEventObserver.instance);
                    fragment.binding.contentLyt.setRefreshing(false);
                    fragment.showCart(cart);
                    // The common view model is refreshed after both the success outcome and the
                    // empty outcome.
                    fragment.getCommonViewModel().refresh();
                }
                if (DataEventStatus.isError(dataEvent)) {
                    Throwable error = dataEvent.getError();
                    // requireNonNull makes an error event without a Throwable fail here instead of
                    // building a dialog.
                    Objects.requireNonNull(error);
                    fragment.binding.contentLyt.setRefreshing(false);
                    fragment.getContentView().setVisibility(8);
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                    builder.setTitle("\u0412\u043e\u0437\u043d\u0438\u043a\u043b\u0430 \u043e\u0448\u0438\u0431\u043a\u0430");
                    String message = error.getMessage();
                    builder.setMessage(message);
                    ProfileDismissListener dismiss = ProfileDismissListener.cartDismiss;
                    // The dialog has a single positive button, and it uses a shared dismiss
                    // listener.
                    builder.setPositiveButton("\u0412 \u043a\u043e\u0440\u0437\u0438\u043d\u0443", dismiss);
                    builder.show();
                }
                if (DataEventStatus.isLoading(dataEvent)) {
                    // The content view is visible only while loading; every other status branch
                    // sets it to gone.
                    fragment.getContentView().setVisibility(0);
                }
                // Empty cart: the cart layout is swapped for the empty-cart card, then sports and
                // recommended products are fetched in the cart view model's scope and their
                // LiveData are bound to the empty-card handlers.
                if (DataEventStatus.isEmpty(dataEvent)) {
                    fragment.binding.contentLyt.setRefreshing(false);
                    View emptyCardRoot = (NestedScrollView) fragment.binding.incEmptyCard.root;
                    emptyCardRoot.setVisibility(0);
                    View contentLyt = fragment.binding.contentLyt;
                    contentLyt.setVisibility(8);
                    fragment.getContentView().setVisibility(8);
                    CartViewModel cartViewModel = fragment.getCartViewModel();
                    Objects.requireNonNull(cartViewModel);
                    // Each launch runs in viewModelScope, so the fetches outlive this call and are
                    // cancelled only when the view model is cleared.
                    CoroutineLaunchUtils.launch(ViewModelKt.getViewModelScope(cartViewModel), (scope, continuation) -> SportsFetchKt.fetchSports(cartViewModel, (Continuation) continuation));
                    CartViewModel cartViewModel2 = fragment.getCartViewModel();
                    Objects.requireNonNull(cartViewModel2);
                    CoroutineLaunchUtils.launch(ViewModelKt.getViewModelScope(cartViewModel2), (scope, continuation) -> RecommendedProductsFetchKt.fetchRecommendedProducts(cartViewModel2, (Continuation) continuation));
                    LiveData lData = fragment.getCartViewModel().getRecommendedProductsLiveData();
                    // A new context and handler are created each time the empty status arrives.
                    new DataEventContext<>(fragment, null, fragment, lData).setValueHandler(new EmptyCartCollectionCoroutine(fragment, null));
                    LiveData lData2 = fragment.getCartViewModel().getSportsLiveData();
                    new DataEventContext<>(fragment, null, fragment, lData2).setValueHandler(new EmptyCartListCoroutine(fragment, null));
                    DataEvent userEvent = fragment.getProfileViewModel().getUser().getValue();
                    User user;
                    // loggedIn is false when there is no user event yet, when its data is null, or
                    // when the user is anonymous; in those cases the login button and notice stay
                    // as laid out.
                    boolean loggedIn = userEvent != null && (user = (User) userEvent.getData()) != null && !user.isAnonymous();
                    if (loggedIn) {
                        // A signed-in user doesn't need the login prompt on the empty cart
                        View loginBtn = (Button) fragment.binding.incEmptyCard.loginBtn;
                        loginBtn.setVisibility(8);
                        View loginNoticeTv = (TextView) fragment.binding.incEmptyCard.loginNoticeTv;
                        loginNoticeTv.setVisibility(8);
                    }
                    fragment.getCommonViewModel().refresh();
                }
                return;
            }
            case 2: {
                // Pickup filtering: pickupList is rebuilt from the fragment's full items using the
                // emitted filters, each point's filteredHide flag is set, and then the result is
                // shown.
                PickUpListFragment fragment = (PickUpListFragment) this.target;
                PickUpFilterFragment.PickupFilters filters = (PickUpFilterFragment.PickupFilters) it;
                int initialValue = PickUpListFragment.INITIAL_VALUE;
                // Clearing first makes each emission start from the full item list rather than
                // from the previous filtered result.
                fragment.pickupList.clear();
                Iterable items = fragment.items;
                if (items != null) {
                    for (PickupInfo info : (Iterable<PickupInfo>) items) {
                        // A point is shown only if its type is among the selected types...
                        boolean typeMatches = false;
                        // With null filters or a null type list nothing matches, so every point is
                        // hidden and the shown list is empty.
                        if (filters != null) {
                            Iterable typeFilters = filters.getTypeFilters();
                            if (typeFilters != null) {
                                for (String type : (Iterable<String>) typeFilters) {
                                    if (Objects.equals(info.getType(), type)) {
                                        typeMatches = true;
                                        break;
                                    }
                                }
                            }
                        }
                        if (!typeMatches) {
                            info.setFilteredHide(true);
                        } else {
                            info.setFilteredHide(false);
                            if (filters != null) {
                                Iterable servicesFilters = filters.getServicesFilters();
                                if (servicesFilters != null) {
                                    // ...and it offers every selected service
                                    requiredServices:
                                    for (String code : (Iterable<String>) servicesFilters) {
                                        Iterable services = info.getServices();
                                        if (services != null) {
                                            for (Service service : (Iterable<Service>) services) {
                                                if (Objects.equals(service.getCode(), code)) {
                                                    continue requiredServices;
                                                }
                                            }
                                        }
                                        // Reached only when none of the point's services has this
                                        // code. Example: selected codes A and B, and the point
                                        // offers only A; A continues the outer loop, while B falls
                                        // through here and hides the point. Later codes are still
                                        // checked, but the point stays hidden.
                                        info.setFilteredHide(true);
                                    }
                                }
                            }
                        }
                        // The flag is stored on the PickupInfo itself, so it also reflects the
                        // latest filter wherever that object is shared.
                        if (!info.getFilteredHide()) {
                            fragment.pickupList.add(info);
                        }
                    }
                }
                fragment.showPickups(fragment.pickupList, fragment);
                // Set after every rendering, including when the filtered list is empty or items is
                // null.
                fragment.listInitialized = true;
                return;
            }
            case 3: {
                // Sort options: the radio group is rebuilt from scratch on each emission, with one
                // inflated radio button per Sort in comparator order.
                ProductListingSortingBottomSheetDialogFragment fragment = (ProductListingSortingBottomSheetDialogFragment) this.target;
                List sorting = (List) it;
                int requestCode = ProductListingSortingBottomSheetDialogFragment.REQUEST_CODE;
                ((RadioGroup) fragment.binding.sortRg).removeAllViews();
                // sortedWith returns a new sorted list and leaves the emitted list's order
                // unchanged.
                for (Iterator iterator = CollectionsKt.sortedWith(sorting, new SortComparator<>()).iterator(); iterator.hasNext();) {
                    Sort sort = (Sort) iterator.next();
                    LayoutInflater inflater = LayoutInflater.from(fragment.requireContext());
                    // Inflated with attachToRoot false so the binding can be made before the
                    // button is added explicitly below.
                    View view = inflater.inflate(R.layout.item_sort_radiobutton, (RadioGroup) fragment.binding.sortRg, false);
                    Objects.requireNonNull(view, "rootView");
                    ItemSortRadiobuttonBinding itemBinding = ItemSortRadiobuttonBinding.bind(view);
                    ((RadioButton) itemBinding.radioButton).setText(sort.getTitle());
                    ((RadioButton) itemBinding.radioButton).setId(sort.getCode().hashCode());
                    ((RadioButton) itemBinding.radioButton).setChecked(sort.isSelected());
                    ((RadioButton) itemBinding.radioButton).setOnClickListener(new ClickActionHandler(fragment, sort, 8));
                    ((RadioGroup) fragment.binding.sortRg).addView((RadioButton) itemBinding.radioButton);
                }
                return;
            }
            case 4: {
                // About text: a non-blank text from a successful event opens the information
                // dialog with that text and an empty title.
                AboutFragment fragment = (AboutFragment) this.target;
                DataEvent event = (DataEvent) it;
                int arg = AboutFragment.DEFAULT_ARG;
                if (DataEventStatus.isSuccess(event)) {
                    String text = (String) event.getData();
                    // A null or blank text opens nothing and shows no message, unlike the help
                    // branch.
                    if (text != null && !StringsKt.isBlank(text)) {
                        // Any throw while finding the controller or navigating is caught and
                        // dropped, so the content view below is still hidden.
                        try {
                            NavController navController = NavHostFragment.findNavController(fragment);
                            Bundle bundle = new Bundle();
                            bundle.putString("text", text);
                            bundle.putString("title", "");
                            navController.navigate(R.id.action_aboutFragment_to_simpleInformationDialog, bundle, null);
                        } catch (Throwable e) {
                            ResultKt.createFailure(e);
                        }
                    }
                    fragment.getContentView().setVisibility(8);
                }
                if (DataEventStatus.isError(event)) {
                    Objects.requireNonNull(event.getError());
                    // -1 is Snackbar.LENGTH_SHORT.
                    Snackbar.make(fragment.requireView(),
                            "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043f\u043e\u043b\u0443\u0447\u0438\u0442\u044c \u0442\u0435\u043a\u0441\u0442 \u043e\u0442 \u0441\u0435\u0440\u0432\u0435\u0440\u0430",
                            -1).show();
                    fragment.getContentView().setVisibility(8);
                }
                if (DataEventStatus.isLoading(event)) {
                    fragment.getContentView().setVisibility(0);
                }
                return;
            }
            case 5: {
                // Help page: the same flow as the about branch, except that the title comes from
                // the page, a missing or blank text shows a snackbar, and navigation errors are
                // not caught.
                HelpFragment fragment = (HelpFragment) this.target;
                DataEvent event = (DataEvent) it;
                int arg = HelpFragment.DEFAULT_ARG;
                if (DataEventStatus.isSuccess(event)) {
                    HelpSectionPage helpSectionPage = (HelpSectionPage) event.getData();
                    String text = helpSectionPage != null ? helpSectionPage.getText() : null;
                    if (text != null && !StringsKt.isBlank(text)) {
                        // helpSectionPage is non-null here because text was read from it.
                        String title = helpSectionPage.getTitle();
                        NavController navController = NavHostFragment.findNavController(fragment);
                        Bundle bundle = new Bundle();
                        bundle.putString("text", text);
                        bundle.putString("title", title);
                        navController.navigate(R.id.action_helpFragment_to_simpleInformationDialog, bundle, null);
                    } else {
                        Snackbar.make(fragment.requireView(),
                                "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043f\u043e\u043b\u0443\u0447\u0438\u0442\u044c \u0441\u0442\u0440\u0430\u043d\u0438\u0446\u0443 \u0441 \u0438\u043d\u0444\u043e\u0440\u043c\u0430\u0446\u0438\u0435\u0439",
                                -1).show();
                    }
                    fragment.getContentView().setVisibility(8);
                }
                if (DataEventStatus.isError(event)) {
                    Objects.requireNonNull(event.getError());
                    Snackbar.make(fragment.requireView(),
                            "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043f\u043e\u043b\u0443\u0447\u0438\u0442\u044c \u0441\u0442\u0440\u0430\u043d\u0438\u0446\u0443 \u0441 \u0438\u043d\u0444\u043e\u0440\u043c\u0430\u0446\u0438\u0435\u0439",
                            -1).show();
                    fragment.getContentView().setVisibility(8);
                }
                if (DataEventStatus.isLoading(event)) {
                    fragment.getContentView().setVisibility(0);
                }
                return;
            }
            case 6: {
                // Loyalty history paging: each PagingData emission launches a collector coroutine,
                // with the fragment passed as the CoroutineScope.
                LoyaltyHistoryFragment fragment = (LoyaltyHistoryFragment) this.target;
                PagingData loyaltyPaging = (PagingData) it;
                int flag = LoyaltyHistoryFragment.DEFAULT_FLAG;
                BuildersKt.launch(fragment, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoyaltyHistoryCollector(fragment, loyaltyPaging, null));
                return;
            }
            case 7: {
                // Order action result: true data reloads the order info for the order id in the
                // fragment's arguments, while false only hides the content view.
                OrderDetailsFragment fragment = (OrderDetailsFragment) this.target;
                DataEvent event = (DataEvent) it;
                if (DataEventStatus.isSuccess(event)) {
                    if (Objects.equals((Boolean) event.getData(), Boolean.TRUE)) {
                        fragment.getOrdersViewModel().getOrderInfo(fragment.getArgs().orderId);
                    }
                    fragment.getContentView().setVisibility(8);
                }
                if (DataEventStatus.isError(event)) {
                    Throwable error = event.getError();
                    Objects.requireNonNull(error);
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                    builder.setTitle("\u041e\u0448\u0438\u0431\u043a\u0430");
                    String message = error.getMessage();
                    // Falls back to a fixed text when the Throwable carries no message.
                    String text = message == null
                            ? "\u041e\u0448\u0438\u0431\u043a\u0430 \u043e\u0442\u043c\u0435\u043d\u044b \u043f\u043e\u0441\u044b\u043b\u043a\u0438"
                            : message;
                    builder.setMessage(text);
                    builder.show();
                    Log.d("Orders", error.getMessage(), error);
                    fragment.getContentView().setVisibility(8);
                }
                if (DataEventStatus.isLoading(event)) {
                    fragment.getContentView().setVisibility(0);
                }
                return;
            }
            case 8: {
                // Orders paging: each emission launches a collector in the fragment's lifecycle
                // scope, and launchWhenStarted suspends it while the lifecycle is below STARTED.
                OrdersFragment fragment = (OrdersFragment) this.target;
                PagingData orderPaging = (PagingData) it;
                int style = OrdersFragment.NO_STYLE;
                LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted((scope, continuation) -> new OrderListCollector(fragment, orderPaging).invokeSuspend(continuation));
                return;
            }
            default: {
                // Password validation: the helper texts of the three input layouts and the save
                // button's enabled state are copied from the emitted ErrorPasswordProfile; any
                // kind other than 0 to 8 lands here.
                ChangePasswordDialogFragment fragment = (ChangePasswordDialogFragment) this.target;
                ErrorPasswordProfile errors = (ErrorPasswordProfile) it;
                int defaultInt = ChangePasswordDialogFragment.DEFAULT_INT;
                fragment.binding.currentPasswordTil.setHelperText(errors.currentPasswordError);
                fragment.binding.newPasswordTil.setHelperText(errors.newPasswordError);
                fragment.binding.newPasswordRepeatTil.setHelperText(errors.newPasswordRepeatError);
                fragment.binding.saveChangesBtn.setEnabled(errors.showSaveButton);
                return;
            }
        }
    }
}
