/*
 * Delivers LiveData updates to one of several screens or view models. The constructor stores a
 * target object and a handler id. onChanged switches on that id, casts both the stored target and
 * the incoming value to the types that branch expects, and then updates views, shows dialogs or
 * forwards paging data. Ids 0 to 10 each have their own branch, and every other id reaches the
 * reviews branch. Each branch casts without checking, so the id, the target and the observed value
 * type must be paired correctly when the observer is built; otherwise the first update throws
 * ClassCastException.
 */
package observers;

import kotlin.text.StringsKt;
import android.app.AlertDialog;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import androidx.paging.PagingData;

import app.observers.ResultValues;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import status.DataEventStatus;
import app.cart.DismissDialogListener;
import app.cart.ProfileDismissListener;
import app.fragments.DialogClickHandler;
import app.observers.NavigationDialogClickListener;
import app.profile.settings.ErrorEndRegProfile;
import app.profile.settings.ErrorSettingsProfile;

import kotlin.ResultKt;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.cart.MiniCart;
import ru.torrodex.mobileapp.domain.models.catalog.Sort;
import ru.torrodex.mobileapp.presentation.ui.MainActivity;
import ru.torrodex.mobileapp.presentation.ui.ProfileViewModel;
import ru.torrodex.mobileapp.presentation.ui.checkout.split.SplitOrderFragment;
import ru.torrodex.mobileapp.presentation.ui.plp.ProductListingFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.AboutFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.loyalty.LoyaltyHistoryViewModel;
import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.returnOrder.ReturnGoodsFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.settings.ChangePasswordDialogFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.settings.ChangePhoneDialogFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.settings.EndRegistrationDialogFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.settings.NotificationSettingsDialogFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.settings.ProfileSettingsFragment;
import ru.torrodex.mobileapp.presentation.ui.reviews.ReviewsViewModel;

/**
 * Shared observer: handlerId selects which screen or view model the update is delivered to.
 */
public final class EventObserver implements Observer {
    /**
     * Fixed at construction and read on every update. It picks the branch, so it also decides
     * which class onError must hold and what type the observed LiveData must emit.
     */
    public final int handlerId;
    /**
     * Holds the object the update is delivered to, whatever its name suggests: an activity, a
     * fragment or a view model, cast to a concrete type inside each branch.
     */
    public final Object onError;

    /**
     * The target comes first and the id second. Nothing is checked here, so a mismatched pair only
     * fails once onChanged runs.
     */
    public EventObserver(Object obj, int i) {
        this.handlerId = i;
        this.onError = obj;
    }

    /**
     * Each call runs exactly one switch branch. The meaning of obj depends on the branch: a
     * DataEvent wrapper, a Sort, PagingData, a result-like value or a form error object.
     */
    @Override
    public final void onChanged(Object obj) {
        // This stays 1 unless case 3 clears it. There it is cleared only when the string is
        // non-null and isBlank returns false.
        int blank = 1;
        switch (this.handlerId) {
            case 0: {
                MainActivity mainActivity = (MainActivity) this.onError;
                DataEvent event = (DataEvent) obj;
                // Only a success event yields a cart. Loading and error events give null, which
                // leads to a count of 0 and a hidden badge.
                MiniCart miniCart = (MiniCart) (DataEventStatus.isSuccess(event) ? event.getData() : null);
                Iterable<MiniCart.Item> items;
                int count;
                if (miniCart != null && (items = miniCart.getItems()) != null) {
                    count = 0;
                    // The count sums item quantities rather than counting lines. Two items with
                    // quantities 2 and 3 give 5.
                    for (MiniCart.Item item : items) {
                        count += item.getQuantity();
                    }
                } else {
                    count = 0;
                }
                Integer cartCount = Integer.valueOf(count);
                if (cartCount != null) {
                    // Cart badge: visible only for a non-empty cart, shows the item count
                    BadgeDrawable orCreateBadge = ((BottomNavigationView) mainActivity.binding.navView).getOrCreateBadge(R.id.cartFragment);
                    boolean visible = cartCount.intValue() > 0;
                    orCreateBadge.setVisible(visible);
                    // A negative total never reaches setNumber. A sum of -1 is clamped to 0, and
                    // visible is already false for it.
                    int max = Math.max(0, cartCount.intValue());
                    orCreateBadge.setNumber(max);
                    // Both colours are set again on every update because getOrCreateBadge hands
                    // back the same badge each time.
                    orCreateBadge.setBackgroundColor(mainActivity.getColor(R.color.aeroYellow));
                    orCreateBadge.setBadgeTextColor(mainActivity.getColor(R.color.aeroBlack));
                }
                break;
            }
            case 1: {
                SplitOrderFragment splitOrderFragment = (SplitOrderFragment) this.onError;
                DataEvent event = (DataEvent) obj;
                // Any success sets up the map, whatever the boolean holds. Loading and error
                // events leave the fragment untouched.
                if (DataEventStatus.isSuccess(event)) {
                    Boolean bool = (Boolean) event.getData();
                    splitOrderFragment.setupMap();
                }
                break;
            }
            case 2: {
                ProductListingFragment productListingFragment = (ProductListingFragment) this.onError;
                // The sort button shows the title of the newly chosen order.
                Sort sort = (Sort) obj;
                ((MaterialButton) productListingFragment.binding.sortBtn).setText(sort.getTitle());
                // The listing is loaded again in the new order.
                productListingFragment.productAdapter.refresh();
                break;
            }
            case 3: {
                AboutFragment aboutFragment = (AboutFragment) this.onError;
                DataEvent event = (DataEvent) obj;
                if (DataEventStatus.isSuccess(event)) {
                    String str = (String) event.getData();
                    // Text counts only when it is non-null and contains a non-whitespace
                    // character. A string of spaces keeps blank at 1, so no dialog opens.
                    if (str != null && !StringsKt.isBlank(str)) {
                        blank = 0;
                    }
                    if (blank == 0) {
                        String text = str;
                        // A failed navigation is caught and handed to ResultKt.createFailure, so a bad destination
                        // or state does not crash the observer.
                        try {
                            NavController navController = NavHostFragment.findNavController(aboutFragment);
                            Bundle bundle = new Bundle();
                            bundle.putString("text", text);
                            bundle.putString("title", "");
                            navController.navigate(R.id.action_aboutFragment_to_simpleInformationDialog, bundle, (NavOptions) null);
                        } catch (Throwable th) {
                            ResultKt.createFailure(th);
                        }
                    }
                    // The content view is hidden (8 is View.GONE) after any success, even when the
                    // text was blank and nothing was shown.
                    aboutFragment.getContentView().setVisibility(8);
                }
                // The three status checks are separate ifs, not else branches. An error shows a
                // short Snackbar (-1 is Snackbar.LENGTH_SHORT) and hides the content view.
                if (DataEventStatus.isError(event)) {
                    Snackbar.make(aboutFragment.requireView(), "Не удалось получить текст от сервера", -1).show();
                    aboutFragment.getContentView().setVisibility(8);
                }
                if (DataEventStatus.isLoading(event)) {
                    // During loading the content view is made visible (0 is View.VISIBLE). It
                    // stays visible until a success or error event hides it again.
                    aboutFragment.getContentView().setVisibility(0);
                }
                break;
            }
            case 4: {
                LoyaltyHistoryViewModel loyaltyHistoryViewModel = (LoyaltyHistoryViewModel) this.onError;
                PagingData pagingData = (PagingData) obj;
                ((androidx.lifecycle.MutableLiveData) loyaltyHistoryViewModel.operationsFactory.getValue()).postValue(pagingData);
                break;
            }
            case 5: {
                ReturnGoodsFragment returnGoodsFragment = (ReturnGoodsFragment) this.onError;
                Object result = obj;
                // obj is a result-like value. successValue extracts its payload and failureOf its
                // throwable, and the two ifs below choose the success or the error path by whether
                // failureOf returns null.
                Object value = ResultValues.successValue(result);
                if (ResultValues.failureOf(result) == null) {
                    String str2 = (String) value;
                    // On success the order is fetched by orderId, and a pickup EventObserver with
                    // id 2 receives the fragment and the returned string. Bound to the view
                    // lifecycle owner, it is removed when the fragment's view is destroyed.
                    returnGoodsFragment.getOrdersViewModel().getOrderInfo(returnGoodsFragment.orderId)
                            .observe(returnGoodsFragment.getViewLifecycleOwner(), new app.checkout.pickup.EventObserver(returnGoodsFragment, str2, 2));
                }
                Throwable exception = ResultValues.failureOf(result);
                if (exception != null) {
                    // A failure shows a plain AlertDialog titled with an error caption, with the
                    // exception's message as its body.
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(returnGoodsFragment.requireContext()).setTitle("Ошибка");
                    String message = exception.getMessage();
                    alertBuilder.setMessage(message == null ? exception.getMessage() : message).show();
                }
                break;
            }
            case 6: {
                ChangePasswordDialogFragment changePasswordDialogFragment = (ChangePasswordDialogFragment) this.onError;
                DataEvent event = (DataEvent) obj;
                if (DataEventStatus.isSuccess(event)) {
                    Boolean bool = (Boolean) event.getData();
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(changePasswordDialogFragment.requireContext());
                    // On success the confirmation dialog's OK button runs a
                    // NavigationDialogClickListener built from this fragment with id 2.
                    NavigationDialogClickListener listener = new NavigationDialogClickListener(changePasswordDialogFragment, 2);
                    builder.setMessage("Пароль успешно изменен");
                    builder.setPositiveButton("OK", listener);
                    builder.show();
                }
                if (DataEventStatus.isError(event)) {
                    Throwable error = event.getError();
                    androidx.appcompat.app.AlertDialog.Builder builder2 = new androidx.appcompat.app.AlertDialog.Builder(changePasswordDialogFragment.requireContext());
                    String message = error.getMessage();
                    // The error dialog uses a shared static listener instead of creating a new one
                    // for each error.
                    DismissDialogListener passwordDismiss = DismissDialogListener.passwordDismiss;
                    builder2.setMessage(message);
                    builder2.setPositiveButton("OK", passwordDismiss);
                    builder2.show();
                }
                break;
            }
            case 7: {
                ChangePhoneDialogFragment changePhoneDialogFragment = (ChangePhoneDialogFragment) this.onError;
                DataEvent event = (DataEvent) obj;
                if (DataEventStatus.isSuccess(event)) {
                    Boolean bool = (Boolean) event.getData();
                    ((ProfileViewModel) changePhoneDialogFragment.getProfileViewModel()).refresh();
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(changePhoneDialogFragment.requireContext());
                    DialogClickHandler handler = new DialogClickHandler(changePhoneDialogFragment, 2);
                    builder.setMessage("Номер телефона успешно изменен");
                    builder.setPositiveButton("OK", handler);
                    builder.show();
                }
                if (DataEventStatus.isError(event)) {
                    Throwable error = event.getError();
                    ((TextInputEditText) changePhoneDialogFragment.binding.inputCodeTE).setEnabled(true);
                    androidx.appcompat.app.AlertDialog.Builder builder2 = new androidx.appcompat.app.AlertDialog.Builder(changePhoneDialogFragment.requireContext());
                    String message = error.getMessage();
                    ProfileDismissListener phoneDismiss = ProfileDismissListener.phoneDismiss;
                    builder2.setMessage(message);
                    builder2.setPositiveButton("OK", phoneDismiss);
                    builder2.show();
                }
                break;
            }
            case 8: {
                EndRegistrationDialogFragment endRegistrationDialogFragment = (EndRegistrationDialogFragment) this.onError;
                ErrorEndRegProfile errors = (ErrorEndRegProfile) obj;
                // Every emission overwrites all four helper texts and the save button state. The
                // latest error object alone therefore decides how the form looks.
                endRegistrationDialogFragment.binding.editFirstNameTl.setHelperText(errors.nameError);
                endRegistrationDialogFragment.binding.editLastNameTl.setHelperText(errors.lastNameError);
                endRegistrationDialogFragment.binding.editPhoneTl.setHelperText(errors.phoneError);
                endRegistrationDialogFragment.binding.editEmailTl.setHelperText(errors.emailError);
                // The save button follows showSaveButton from the same error object, so it stays
                // in step with the helper texts above.
                endRegistrationDialogFragment.binding.saveBt.setEnabled(errors.showSaveButton);
                break;
            }
            case 9: {
                NotificationSettingsDialogFragment notificationSettingsDialogFragment = (NotificationSettingsDialogFragment) this.onError;
                DataEvent event = (DataEvent) obj;
                // Only errors are handled here. Success and loading events leave the dialog as it
                // is.
                if (DataEventStatus.isError(event)) {
                    Throwable error = event.getError();
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(notificationSettingsDialogFragment.requireContext());
                    String message = error.getMessage();
                    DismissDialogListener notificationsDismiss = DismissDialogListener.notificationsDismiss;
                    builder.setMessage(message);
                    builder.setPositiveButton("OK", notificationsDismiss);
                    builder.show();
                }
                break;
            }
            case 10: {
                ProfileSettingsFragment profileSettingsFragment = (ProfileSettingsFragment) this.onError;
                ErrorSettingsProfile errors = (ErrorSettingsProfile) obj;
                ((TextInputLayout) profileSettingsFragment.binding.editFirstNameTl).setHelperText(errors.nameError);
                ((TextInputLayout) profileSettingsFragment.binding.editLastNameTl).setHelperText(errors.lastNameError);
                ((TextInputLayout) profileSettingsFragment.binding.editPhoneTl).setHelperText(errors.phoneError);
                ((TextInputLayout) profileSettingsFragment.binding.editEmailTl).setHelperText(errors.emailError);
                ((TextInputLayout) profileSettingsFragment.binding.editDateBTl).setHelperText(errors.dateBError);
                ((MaterialButton) profileSettingsFragment.binding.saveBt).setEnabled(errors.showSaveButton);
                break;
            }
            default: {
                // Every id outside 0 to 10 lands here, so such observers need a ReviewsViewModel
                // target and must observe PagingData.
                ReviewsViewModel reviewsViewModel = (ReviewsViewModel) this.onError;
                PagingData pagingData = (PagingData) obj;
                // postValue hands the page data to the view model's result LiveData, which
                // delivers it to its own observers on the main thread.
                reviewsViewModel.getResultLiveData().postValue(pagingData);
                break;
            }
        }
    }
}
