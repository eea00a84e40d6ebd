/*
 * One LiveData observer whose kind value chooses among five handlers: kinds 0 to 3 and a default
 * for any other value. target and payload hold the objects each handler captured, and the observed
 * value is cast to the type that handler expects. Kind 0 drives cart checkout from a stock
 * availability DataEvent, and kind 1 and the default consume map results stored in a
 * SavedStateHandle. Kind 2 forwards paging data to the product listing view model, and kind 3
 * subscribes to order returns once return reasons load. Callers must pass target and payload in
 * the order each kind casts them, or onChanged throws ClassCastException.
 */
package app.cart;

import app.cart.mapper.CoroutineLaunchUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import androidx.paging.PagingData;

import app.dataevent.StateViews;
import status.DataEventStatus;
import app.observers.ClickDispatcher;
import app.observers.ResultValues;
import app.refund.ReturnGoodsObserver;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.data.dto.delivery.PickupInfo;
import ru.torrodex.mobileapp.domain.models.cart.Cart;
import ru.torrodex.mobileapp.domain.models.cart.CartAvailability;
import ru.torrodex.mobileapp.domain.models.catalog.ProductListingRequest;
import ru.torrodex.mobileapp.domain.models.order.Order;
import ru.torrodex.mobileapp.domain.models.profile.User;
import ru.torrodex.mobileapp.presentation.ui.cart.CartFragment;
import ru.torrodex.mobileapp.presentation.ui.checkout.pickup.PickUpFilterFragment;
import ru.torrodex.mobileapp.presentation.ui.checkout.pickup.PickUpMapFragment;
import ru.torrodex.mobileapp.presentation.ui.plp.ProductListingViewModel;
import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.returnOrder.ReturnGoodsFragment;
import ru.torrodex.mobileapp.presentation.ui.shop.ShopsMapFragment;

public final class ResultObserver implements Observer {
    /**
     * 0 cart availability, 1 pick-up filter result, 2 product paging, 3 return reasons; any other
     * value runs the shops map handler.
     */
    public final int kind;
    /**
     * Cast per kind: CartFragment, SavedStateHandle, ProductListingRequest, ReturnGoodsFragment,
     * or SavedStateHandle again for the default.
     */
    public final Object target;
    /**
     * Cast per kind: Cart, PickUpMapFragment, ProductListingViewModel, Order, or ShopsMapFragment
     * for the default.
     */
    public final Object payload;

    public ResultObserver(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onChanged(Object obj) {
        // kind selects which screen this observer was created for
        switch (this.kind) {
            case 0: {
                CartFragment cartFragment = (CartFragment) this.target;
                Cart cart = (Cart) this.payload;
                DataEvent dataEvent = (DataEvent) obj;
                Intrinsics.checkNotNullParameter(cartFragment, "this$0");
                Intrinsics.checkNotNullParameter(cart, "$cart");
                Intrinsics.checkNotNullExpressionValue(dataEvent, "availabilityDataEvent");
                // Leaving this block early skips the availability dialogs once navigation has started.
                availabilityCheck:
                {
                    if (DataEventStatus.isSuccess(dataEvent)) {
                        CartAvailability cartAvailability = (CartAvailability) dataEvent.getData();
                        // 8 is View.GONE; the content view is hidden as soon as the availability
                        // result arrives, before any navigation or dialog.
                        cartFragment.getContentView().setVisibility(8);
                        CartAvailability.CartAvailabilityMeta meta;
                        boolean priceExceeded;
                        // A null availability or null meta counts as not exceeded, so only an
                        // explicit flag from meta blocks on the order total.
                        if (cartAvailability != null && (meta = cartAvailability.getMeta()) != null && meta.getPriceExceeded()) {
                            priceExceeded = true;
                        } else {
                            priceExceeded = false;
                        }
                        if (!priceExceeded) {
                            boolean allItemsAvailable = false;
                            List<CartAvailability.CartProductAvailableData> availabilityItems;
                            // allItemsAvailable becomes true only when an item list exists and no
                            // entry is unavailable; a null availability or null list leaves it
                            // false and leads to the unavailable-items dialog with an empty id
                            // list.
                            if (cartAvailability != null && (availabilityItems = cartAvailability.getItems()) != null) {
                                allItemsAvailable = true;
                                for (CartAvailability.CartProductAvailableData data : availabilityItems) {
                                    if (!data.getAvailable()) {
                                        allItemsAvailable = false;
                                        break;
                                    }
                                }
                            }
                            if (allItemsAvailable) {
                                // Checkout needs name, last name, phone and e-mail of the user.
                                boolean profileComplete = true;
                                // Each profile field is read through a fresh getValue call on the
                                // user LiveData; a null event, null user, null field or empty
                                // string marks the profile incomplete. For example, a user with
                                // name and last name set but an empty phone stops at the phone
                                // check, and email is never read.
                                DataEvent nameEvent = cartFragment.getProfileViewModel().getUser().getValue();
                                User nameUser;
                                String name;
                                if (nameEvent != null && (nameUser = (User) nameEvent.getData()) != null) {
                                    name = nameUser.getName();
                                } else {
                                    name = null;
                                }
                                if (name != null && name.length() != 0) {
                                    DataEvent lastNameEvent = cartFragment.getProfileViewModel().getUser().getValue();
                                    User lastNameUser;
                                    String lastName;
                                    if (lastNameEvent != null && (lastNameUser = (User) lastNameEvent.getData()) != null) {
                                        lastName = lastNameUser.getLastName();
                                    } else {
                                        lastName = null;
                                    }
                                    if (lastName != null && lastName.length() != 0) {
                                        DataEvent phoneEvent = cartFragment.getProfileViewModel().getUser().getValue();
                                        User phoneUser;
                                        String phone;
                                        if (phoneEvent != null && (phoneUser = (User) phoneEvent.getData()) != null) {
                                            phone = phoneUser.getPhone();
                                        } else {
                                            phone = null;
                                        }
                                        if (phone != null && phone.length() != 0) {
                                            DataEvent emailEvent = cartFragment.getProfileViewModel().getUser().getValue();
                                            User emailUser;
                                            String email;
                                            if (emailEvent != null && (emailUser = (User) emailEvent.getData()) != null) {
                                                email = emailUser.getEmail();
                                            } else {
                                                email = null;
                                            }
                                            if (email == null || email.length() == 0) {
                                                profileComplete = false;
                                            }
                                        } else {
                                            profileComplete = false;
                                        }
                                    } else {
                                        profileComplete = false;
                                    }
                                } else {
                                    profileComplete = false;
                                }
                                if (profileComplete) {
                                    // The mini-cheque coroutine is started on the fragment before
                                    // navigating, so it runs alongside the move to delivery types.
                                    CoroutineLaunchUtils.launch(cartFragment, (scope, continuation) -> new MiniChequeRenderer(cartFragment, cart).invoke((kotlin.coroutines.Continuation) continuation));
                                    NavController deliveryController = NavHostFragment.findNavController(cartFragment);
                                    Intrinsics.checkNotNullExpressionValue(deliveryController, "NavHostFragment.findNavController(this)");
                                    deliveryController.navigate(R.id.action_cartFragment_to_deliveryTypesFragment, new Bundle(), null);
                                    // Leaving the labeled block skips both dialogs below; the
                                    // error and loading checks after the block still run.
                                    break availabilityCheck;
                                }
                                NavController registrationController = NavHostFragment.findNavController(cartFragment);
                                Intrinsics.checkNotNullExpressionValue(registrationController, "NavHostFragment.findNavController(this)");
                                Bundle bundle = new Bundle();
                                // The placeOpened argument tells the registration dialog it was
                                // opened from the cart.
                                bundle.putString("placeOpened", "cart");
                                registrationController.navigate(R.id.action_cartFragment_to_endRegistrationDialogFragment, bundle, null);
                                break availabilityCheck;
                            }
                        }
                        CartAvailability.CartAvailabilityMeta exceededMeta;
                        // Reached when the price limit was exceeded, or when not all items are
                        // available; the same meta test decides which dialog is shown.
                        if (cartAvailability != null && (exceededMeta = cartAvailability.getMeta()) != null && exceededMeta.getPriceExceeded()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(cartFragment.requireContext());
                            // The maximum allowed total from meta is appended as text, followed by
                            // the ruble sign.
                            builder.setMessage("К сожалению, преышена возможная общая сумма заказа:\n\nМаксимальная сумма не должна превышать " + cartAvailability.getMeta().getMaxAvailablePrice() + "₽");
                            builder.setNegativeButton("Вернуться в корзину", DismissDialogListener.cartDismissAlt);
                            builder.show();
                        } else {
                            List unavailableIds;
                            List<CartAvailability.CartProductAvailableData> availabilityItems;
                            if (cartAvailability != null && (availabilityItems = cartAvailability.getItems()) != null) {
                                ArrayList<CartAvailability.CartProductAvailableData> unavailableItems = new ArrayList<>();
                                for (CartAvailability.CartProductAvailableData data : availabilityItems) {
                                    if (!data.getAvailable()) {
                                        unavailableItems.add(data);
                                    }
                                }
                                // collectionSizeOrDefault presizes the list to the number of
                                // unavailable entries.
                                ArrayList<Object> productIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(unavailableItems, 10));
                                for (CartAvailability.CartProductAvailableData data : unavailableItems) {
                                    productIds.add(data.getProductId());
                                }
                                unavailableIds = productIds;
                            } else {
                                unavailableIds = CollectionsKt.emptyList();
                            }
                            ArrayList<Cart.CartItem> unavailableCartItems = new ArrayList<>();
                            // Cart items are matched by article id against the unavailable product
                            // ids; contains uses equals, so the two ids must be of the same type
                            // to match.
                            for (Cart.CartItem cartItem : cart.getItems()) {
                                if (unavailableIds.contains(cartItem.getArticleId())) {
                                    unavailableCartItems.add(cartItem);
                                }
                            }
                            ArrayList<Object> modelNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(unavailableCartItems, 10));
                            for (Cart.CartItem cartItem : unavailableCartItems) {
                                modelNames.add(cartItem.getModelName());
                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(cartFragment.requireContext());
                            // joinToString puts the bullet prefix once before the whole text and
                            // joins names with line breaks; with names A and B the text reads
                            // bullet A, then B on the next line. Limit -1 means no truncation.
                            builder.setMessage("К сожалению, некоторые из товаров в корзине больше недоступны к покупке:\n\n" + CollectionsKt.joinToString(modelNames, "\n", "• ", "", -1, "...", null) + "\n\nУдалить из корзины?");
                            // The positive button passes the cart, the fragment and the
                            // unavailable ids to the listener that acts on them.
                            builder.setPositiveButton("Да", new UnavailableItemsDialogListener(cart, cartFragment, unavailableIds));
                            builder.setNegativeButton("Нет", ConfirmDismissListener.cartDismissAlt);
                            builder.show();
                        }
                    }
                }
                if (DataEventStatus.isError(dataEvent)) {
                    Throwable th = dataEvent.getError();
                    Intrinsics.checkNotNull(th);
                    cartFragment.getContentView().setVisibility(8);
                    View view = cartFragment.requireView();
                    String message = th.getMessage();
                    // A fallback text is used when the error has no message.
                    if (message == null) {
                        message = "Ошибка проверки стоков";
                    }
                    // Duration 0 is Snackbar.LENGTH_LONG.
                    Snackbar snackbar = Snackbar.make(view, message, 0);
                    // The action button hands a click to ClickDispatcher with code 2 for this
                    // fragment.
                    snackbar.setAction("Обновить", new ClickDispatcher(cartFragment, 2));
                    snackbar.show();
                }
                if (DataEventStatus.isLoading(dataEvent)) {
                    // On loading the fragment's content state is shown through the StateViews
                    // default implementation.
                    StateViews.DefaultImpls.showContent(cartFragment);
                }
                return;
            }
            case 1: {
                SavedStateHandle savedStateHandle = (SavedStateHandle) this.target;
                PickUpMapFragment pickUpMapFragment = (PickUpMapFragment) this.payload;
                PickUpFilterFragment.PickupFilters pickupFilters = (PickUpFilterFragment.PickupFilters) obj;
                Intrinsics.checkNotNullParameter(pickUpMapFragment, "this$0");
                // The FILTER_RESULT entry is removed from the handle so the same filter result is
                // not read from it again.
                savedStateHandle.remove("FILTER_RESULT");
                pickUpMapFragment.pickupFilters = pickupFilters;
                // The result mode and filter flag are set together; the map fragment reads them to
                // apply the new filters.
                pickUpMapFragment.resultMode = PickUpMapFragment.PickUpResult.FILTER;
                pickUpMapFragment.filterMode = true;
                return;
            }
            case 2: {
                ProductListingRequest productListingRequest = (ProductListingRequest) this.target;
                ProductListingViewModel productListingViewModel = (ProductListingViewModel) this.payload;
                PagingData pagingData = (PagingData) obj;
                Intrinsics.checkNotNullParameter(productListingRequest, "$request");
                Intrinsics.checkNotNullParameter(productListingViewModel, "this$0");
                Log.d("PLP", "Paging data received for request " + productListingRequest);
                // postValue hands the page to the LiveData's observers on the main thread, so this
                // works even when paging emits off it.
                productListingViewModel.getProducts().postValue(pagingData);
                return;
            }
            case 3: {
                ReturnGoodsFragment returnGoodsFragment = (ReturnGoodsFragment) this.target;
                Order order = (Order) this.payload;
                Object result = obj;
                Intrinsics.checkNotNullExpressionValue(result, "resultReason");
                // The success value is read first; it is used only when failureOf finds no
                // failure.
                Object value = ResultValues.successValue(result);
                // Only a successful result carries the list of reasons.
                if (ResultValues.failureOf(result) == null) {
                    List list = (List) value;
                    // The returns observer is tied to the view lifecycle owner, so LiveData stops
                    // delivering to it once the fragment's view is destroyed.
                    returnGoodsFragment.getOrdersViewModel().getReturnsLiveData().observe(returnGoodsFragment.getViewLifecycleOwner(), new ReturnGoodsObserver(returnGoodsFragment, order, list));
                }
                return;
            }
            default: {
                SavedStateHandle savedStateHandle = (SavedStateHandle) this.target;
                ShopsMapFragment shopsMapFragment = (ShopsMapFragment) this.payload;
                PickupInfo pickupInfo = (PickupInfo) obj;
                Intrinsics.checkNotNullParameter(shopsMapFragment, "this$0");
                // The LIST_RESULT entry is removed from the handle, then the camera is locked and
                // zoom is set to 17; the emitted PickupInfo is not read here.
                savedStateHandle.remove("LIST_RESULT");
                shopsMapFragment.setCameraLocked(true);
                shopsMapFragment.setDefaultZoom(17.0f);
                return;
            }
        }
    }
}
