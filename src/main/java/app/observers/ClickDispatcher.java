/*
 * Handles clicks for many screens by switching on kind and casting target to the one screen or
 * adapter that branch works on. Kinds 0 to 24 each have their own case, and any other value takes
 * the default branch, which treats target as a ShopsMapFragment. Most branches only move through
 * the Navigation component or dismiss a dialog. The larger ones build checkout argument bundles,
 * start an online payment on the payment view model, save pickup filters to RecipientPreferences,
 * or reset the shop filter screen. Nothing ties kind to target's type until a click arrives.
 */
package app.observers;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import app.checkout.delivery.AddressListAdapter;
import app.checkout.payments.OnlinePaymentRequester;
import ru.torrodex.mobileapp.databinding.FragmentFilterShopBinding;
import ru.torrodex.mobileapp.databinding.FragmentPdpGalleryBinding;
import app.fragments.MapFragment;
import app.geo.ui.ServiceCategoryAdapter;
import app.refund.OrderHeaderAdapter;
import app.refund.ReturnGoodsBottomSheet;
import app.util.check.ModelMappingKt;
import checkout.prefs.RecipientPreferences;
import region.RegionStorage;
import gallery.ProgressFragment;
import dialogs.BottomSheetFragment;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.addresses.UserAddress;
import ru.torrodex.mobileapp.domain.models.delivery.PickupInfo;
import ru.torrodex.mobileapp.domain.models.geo.City;
import ru.torrodex.mobileapp.domain.models.payments.GiftCardData;
import ru.torrodex.mobileapp.domain.models.payments.OnlinePaymentRequestParams;
import ru.torrodex.mobileapp.domain.models.payments.PaymentItem;
import ru.torrodex.mobileapp.domain.models.stores.StoreServiceCategory;
import ru.torrodex.mobileapp.presentation.components.ViewPagerFixed;
import ru.torrodex.mobileapp.presentation.ui.AppDisabledFragment;
import ru.torrodex.mobileapp.presentation.ui.cart.CartFragment;
import ru.torrodex.mobileapp.presentation.ui.catalog.AllSportsFragment;
import ru.torrodex.mobileapp.presentation.ui.catalog.CategoryNavigatorFragment;
import ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryAddressListFragment;
import ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryMapFragment;
import ru.torrodex.mobileapp.presentation.ui.checkout.payments.PaymentDeclineFragment;
import ru.torrodex.mobileapp.presentation.ui.checkout.payments.PaymentSelectionFragment;
import ru.torrodex.mobileapp.presentation.ui.checkout.payments.PaymentSelectionViewModel;
import ru.torrodex.mobileapp.presentation.ui.checkout.pickup.PickUpDetailFragment;
import ru.torrodex.mobileapp.presentation.ui.checkout.pickup.PickUpFilterFragment;
import ru.torrodex.mobileapp.presentation.ui.checkout.pickup.PickUpMapFragment;
import ru.torrodex.mobileapp.presentation.ui.checkout.split.SplitOrderFragment;
import ru.torrodex.mobileapp.presentation.ui.pdp.ProductDetailsFragment;
import ru.torrodex.mobileapp.presentation.ui.pdp.SizeGridsDialogFragment;
import ru.torrodex.mobileapp.presentation.ui.pdp.ZoomGalleryFragment;
import ru.torrodex.mobileapp.presentation.ui.plp.ProductListingSubfiltersDialogFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.chat.ChatFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.returnOrder.ReturnGoodsFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.returnOrder.ReturnRegisterDialogFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.settings.EndRegistrationDialogFragment;
import ru.torrodex.mobileapp.presentation.ui.shop.ShopFilterFragment;
import ru.torrodex.mobileapp.presentation.ui.shop.ShopsMapFragment;

// Shared click listener for many screens; kind selects the handler and target is the owning screen.
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Picks the switch branch in onClick: 0 to 24 each select their own case, and every other
     * value, negative ones included, falls to the default ShopsMapFragment branch.
     */
    public final int kind;
    /**
     * The object the chosen branch casts and acts on. Its runtime type must be the one that kind's
     * case casts to, or the cast in onClick throws ClassCastException on the first click.
     */
    public final Object target;

    /**
     * Takes target first and kind second. Neither is checked here, so a wrong pair or a null
     * target only fails when the view is clicked.
     */
    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Only case 24 assigns these. They start as null so that case can hand null to
        // setSelectedCity when no city matches, and to setAdapter when there is no services list.
        ServiceCategoryAdapter serviceCategoryAdapter = null;
        City matchedCity = null;
        switch (this.kind) {
            case 0:
                AppDisabledFragment appDisabledFragment = (AppDisabledFragment) this.target;
                // Every branch repeats this check right after its cast, so a null target throws
                // before any screen method runs, with this$0 as the reported name.
                Intrinsics.checkNotNullParameter(appDisabledFragment, "this$0");
                // Finishes the whole hosting activity, not only this fragment.
                appDisabledFragment.requireActivity().finish();
                return;
            case 1:
                MapFragment mapFragment = (MapFragment) this.target;
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                // The pending-center flag is set before location updates are started, so it is
                // already true when they begin.
                mapFragment.setPendingCenter(Boolean.TRUE);
                mapFragment.startLocationUpdates();
                return;
            case 2:
                CartFragment cartFragment = (CartFragment) this.target;
                Intrinsics.checkNotNullParameter(cartFragment, "this$0");
                // The cart button's click goes straight to the view model; no state is read or
                // changed here.
                cartFragment.getViewModel().onButtonClick();
                return;
            case 3:
                AllSportsFragment allSportsFragment = (AllSportsFragment) this.target;
                Intrinsics.checkNotNullParameter(allSportsFragment, "this$0");
                NavController navController = NavHostFragment.findNavController(allSportsFragment);
                Intrinsics.checkNotNullExpressionValue(navController, "NavHostFragment.findNavController(this)");
                // Pops the current destination off the back stack, where kind 4 and the other back
                // buttons below use navigateUp instead.
                navController.popBackStack();
                return;

            case 4:
                CategoryNavigatorFragment categoryNavigatorFragment = (CategoryNavigatorFragment) this.target;
                Intrinsics.checkNotNullParameter(categoryNavigatorFragment, "this$0");

                NavController navController2 = NavHostFragment.findNavController(categoryNavigatorFragment);
                Intrinsics.checkNotNullExpressionValue(navController2, "NavHostFragment.findNavController(this)");
                // Kinds 4, 6, 9, 12, 15, 19, 20 and 22 all do only this: find the target's
                // NavController and call navigateUp.
                navController2.navigateUp();
                return;

            case 5:
                DeliveryAddressListFragment deliveryAddressListFragment = (DeliveryAddressListFragment) this.target;
                Intrinsics.checkNotNullParameter(deliveryAddressListFragment, "this$0");
                AddressListAdapter addressListAdapter = deliveryAddressListFragment.addressSelection;
                // The name argument comes from the adapter's firstName and the phone from its
                // phone; both stay null when there is no adapter.
                String recipientName = addressListAdapter != null ? addressListAdapter.firstName : null;
                String recipientPhone = addressListAdapter != null ? addressListAdapter.phone : null;
                // Only a formExpanded that is exactly Boolean.FALSE blanks both values to empty
                // strings. A null formExpanded or a missing adapter keeps the adapter values or
                // the nulls. For example, formExpanded FALSE with a set phone still sends phone as
                // "".
                if (addressListAdapter != null ? Intrinsics.areEqual(addressListAdapter.formExpanded, Boolean.FALSE) : false) {
                    recipientName = "";
                    recipientPhone = "";
                }
                // With no selected address nothing navigates; a short toast reports that no
                // delivery address is chosen.
                if (deliveryAddressListFragment.selectedAddress != null) {
                    NavController navController3 = NavHostFragment.findNavController(deliveryAddressListFragment);
                    Intrinsics.checkNotNullExpressionValue(navController3, "NavHostFragment.findNavController(this)");
                    UserAddress userAddress = deliveryAddressListFragment.selectedAddress;
                    Intrinsics.checkNotNull(userAddress);
                    String address = userAddress.getAddress();
                    UserAddress userAddress2 = deliveryAddressListFragment.selectedAddress;
                    Intrinsics.checkNotNull(userAddress2);
                    String addressIdText = userAddress2.getId();
                    // The id is held as text and parsed here. A non-numeric id throws
                    // NumberFormatException, and a null id leaves addressId null, which the next
                    // check rejects.
                    Integer addressId = addressIdText != null ? Integer.parseInt(addressIdText) : null;
                    Intrinsics.checkNotNull(addressId);
                    Intrinsics.checkNotNullParameter(address, "address");
                    // Courier delivery arguments for action_address_list_to_split: no pickup id or
                    // pickup type, empty postal code, porch and flat, plus the selected address
                    // text, its numeric id and the recipient name and phone worked out above.
                    Bundle bundle = new Bundle();
                    bundle.putString("deliveryTypeCode", "courier");
                    bundle.putString("pickUpId", null);
                    bundle.putString("postalCode", "");
                    bundle.putString("pickUpType", null);
                    bundle.putString("address", address);
                    bundle.putInt("addressId", addressId.intValue());
                    bundle.putString("name", recipientName);
                    bundle.putString("phone", recipientPhone);
                    bundle.putString("porch", "");
                    bundle.putString("flat", "");
                    navController3.navigate(R.id.action_address_list_to_split, bundle, null);
                } else {
                    Toast.makeText(deliveryAddressListFragment.requireContext(), "Не выбран адрес доставки", Toast.LENGTH_SHORT).show();
                }

                return;

            case 6:
                DeliveryMapFragment deliveryMapFragment = (DeliveryMapFragment) this.target;
                Intrinsics.checkNotNullParameter(deliveryMapFragment, "this$0");
                NavController navController4 = NavHostFragment.findNavController(deliveryMapFragment);
                Intrinsics.checkNotNullExpressionValue(navController4, "NavHostFragment.findNavController(this)");
                navController4.navigateUp();
                return;
            case 7:
                PaymentDeclineFragment paymentDeclineFragment = (PaymentDeclineFragment) this.target;
                Intrinsics.checkNotNullParameter(paymentDeclineFragment, "this$0");
                NavController navController5 = NavHostFragment.findNavController(paymentDeclineFragment);
                Intrinsics.checkNotNullExpressionValue(navController5, "NavHostFragment.findNavController(this)");
                // The decline screen does not step back; it goes by the global home action with an
                // empty argument bundle.
                navController5.navigate(R.id.action_global_homeFragment, new Bundle(), null);
                return;
            case 8:
                PaymentSelectionFragment paymentSelectionFragment = (PaymentSelectionFragment) this.target;
                Intrinsics.checkNotNullParameter(paymentSelectionFragment, "this$0");
                PaymentItem paymentItem = paymentSelectionFragment.selectedPaymentItem;
                // There are three outcomes. No selection shows a toast, an online method goes to
                // one of the two online paths below, and any other method orders with only its
                // code.
                if (paymentItem == null) {
                    Toast.makeText(paymentSelectionFragment.requireContext(), "Не выбран тип оплаты", Toast.LENGTH_SHORT).show();
                } else if (paymentItem.isOnline()) {
                    PaymentItem paymentItem2 = paymentSelectionFragment.selectedPaymentItem;
                    Intrinsics.checkNotNull(paymentItem2);
                    // With isPostPayment set, the online request is built and launched here on the
                    // view model directly. Otherwise the view model's order() receives the method
                    // code, the online id and the gift cards.
                    if (paymentSelectionFragment.getArgs().isPostPayment) {
                        String onlinePaymentId = paymentItem2.getOnlinePaymentId();
                        // If the selected item has no online payment id, neither online path does
                        // anything and the click is ignored.
                        if (onlinePaymentId != null) {
                            PaymentSelectionViewModel map = paymentSelectionFragment.getPaymentViewModel();
                            String orderId = paymentSelectionFragment.getArgs().orderId;
                            String selectedPaymentId = paymentSelectionFragment.onlinePaymentId;
                            List<GiftCardData> giftCardList = null;
                            // An empty gift card list is passed on as null, never as an empty
                            // list.
                            if (!paymentSelectionFragment.giftCards.isEmpty()) {
                                giftCardList = paymentSelectionFragment.giftCards;
                            }
                            Objects.requireNonNull(map);
                            Intrinsics.checkNotNullParameter(orderId, "orderId");
                            // Gift card params are built only when the fragment's own
                            // onlinePaymentId field and a non-empty card list both exist;
                            // otherwise null is sent. That field is separate from the item's
                            // getOnlinePaymentId, which goes into the request params.
                            List giftCards2 = (selectedPaymentId == null || giftCardList == null) ? null : ModelMappingKt.toGiftCardRequestParams(giftCardList, selectedPaymentId);
                            OnlinePaymentRequestParams onlinePaymentRequestParams = new OnlinePaymentRequestParams(onlinePaymentId, giftCards2);
                            // LOADING is posted before the launch, so observers see it first. The
                            // request then runs on the IO dispatcher inside viewModelScope, which
                            // is cancelled when the view model is cleared.
                            map.mutableOnlinePayment.setValue(new DataEvent<>(DataEvent.Status.LOADING, null, null));
                            BuildersKt.launch(ViewModelKt.getViewModelScope(map), Dispatchers.getIO(), CoroutineStart.DEFAULT, new OnlinePaymentRequester(map, orderId, onlinePaymentRequestParams, null));
                        }
                    } else {
                        String onlinePaymentId2 = paymentItem2.getOnlinePaymentId();
                        if (onlinePaymentId2 != null) {
                            paymentSelectionFragment.getPaymentViewModel().order(paymentSelectionFragment.getArgs().orderId, paymentItem2.getCode(), onlinePaymentId2, paymentSelectionFragment.onlinePaymentId, !paymentSelectionFragment.giftCards.isEmpty() ? paymentSelectionFragment.giftCards : null);
                        }
                    }
                } else {
                    PaymentItem paymentItem3 = paymentSelectionFragment.selectedPaymentItem;
                    Intrinsics.checkNotNull(paymentItem3);
                    // A method that is not online sends only the order id and its code; online id,
                    // selected payment id and gift cards are all null.
                    paymentSelectionFragment.getPaymentViewModel().order(paymentSelectionFragment.getArgs().orderId, paymentItem3.getCode(), null, null, null);
                }
                return;
            case 9:
                PickUpDetailFragment pickUpDetailFragment = (PickUpDetailFragment) this.target;
                Intrinsics.checkNotNullParameter(pickUpDetailFragment, "this$0");
                NavController navController6 = NavHostFragment.findNavController(pickUpDetailFragment);
                Intrinsics.checkNotNullExpressionValue(navController6, "NavHostFragment.findNavController(this)");
                navController6.navigateUp();
                return;
            case 10:
                PickUpFilterFragment pickUpFilterFragment = (PickUpFilterFragment) this.target;
                Intrinsics.checkNotNullParameter(pickUpFilterFragment, "this$0");
                // The current type and service selections are captured once and used both for the
                // saved copy and for the result handed back.
                PickUpFilterFragment.PickupFilters pickupFilters = new PickUpFilterFragment.PickupFilters(pickUpFilterFragment.selectedTypes, pickUpFilterFragment.selectedServices);
                RecipientPreferences recipientPreferences = pickUpFilterFragment.prefsHelper;
                if (recipientPreferences == null) {
                    // prefsHelper is a late-initialised property; clicking before it is assigned
                    // throws UninitializedPropertyAccessException here.
                    Intrinsics.throwUninitializedPropertyAccessException("prefsHelper");
                    throw null;
                }
                // The filters are turned into JSON by the preferences' own adapter and written
                // under pickUpFilterKey before navigating, so the choice is kept even if no screen
                // reads the result.
                String json = recipientPreferences.pickUpFilterAdapter.toJson(pickupFilters);
                recipientPreferences.editor.putString(recipientPreferences.pickUpFilterKey, json);
                recipientPreferences.editor.apply();
                NavController navController7 = NavHostFragment.findNavController(pickUpFilterFragment);
                Intrinsics.checkNotNullExpressionValue(navController7, "NavHostFragment.findNavController(this)");
                // The result is put into the previous back stack entry's SavedStateHandle under
                // FILTER_RESULT, so the screen below can read it after navigateUp. With no
                // previous entry it is only saved to preferences.
                NavBackStackEntry backStackEntry = navController7.getPreviousBackStackEntry();
                SavedStateHandle savedStateHandle = backStackEntry != null ? backStackEntry.getSavedStateHandle() : null;
                if (savedStateHandle != null) {
                    savedStateHandle.set("FILTER_RESULT", pickupFilters);
                }
                NavController navController8 = NavHostFragment.findNavController(pickUpFilterFragment);
                Intrinsics.checkNotNullExpressionValue(navController8, "NavHostFragment.findNavController(this)");
                navController8.navigateUp();
                return;
            case 11:
                PickUpMapFragment pickUpMapFragment = (PickUpMapFragment) this.target;
                Intrinsics.checkNotNullParameter(pickUpMapFragment, "this$0");
                // With no pickup point shown on the map, the click does nothing.
                if (pickUpMapFragment.shownPickupInfo != null) {
                    NavController navController9 = NavHostFragment.findNavController(pickUpMapFragment);
                    Intrinsics.checkNotNullExpressionValue(navController9, "NavHostFragment.findNavController(this)");
                    PickupInfo pickupInfo = pickUpMapFragment.shownPickupInfo;
                    Intrinsics.checkNotNull(pickupInfo);
                    Bundle bundle2 = new Bundle();
                    // PickupInfo goes into the bundle as Parcelable if it implements that, else as
                    // Serializable. A type that implements neither throws
                    // UnsupportedOperationException and does not navigate.
                    if (Parcelable.class.isAssignableFrom(PickupInfo.class)) {
                        bundle2.putParcelable("pickUpInfo", pickupInfo);
                    } else if (Serializable.class.isAssignableFrom(PickupInfo.class)) {
                        bundle2.putSerializable("pickUpInfo", (Serializable) (Object) pickupInfo);
                    } else {
                        throw new UnsupportedOperationException(PickupInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                    navController9.navigate(R.id.action_delivery_map_to_detail, bundle2, null);
                }
                return;

            case 12:
                SplitOrderFragment splitOrderFragment = (SplitOrderFragment) this.target;
                Intrinsics.checkNotNullParameter(splitOrderFragment, "this$0");
                NavController navController10 = NavHostFragment.findNavController(splitOrderFragment);
                Intrinsics.checkNotNullExpressionValue(navController10, "NavHostFragment.findNavController(this)");
                navController10.navigateUp();
                return;

            case 13:
                BottomSheetFragment bottomSheetFragment = (BottomSheetFragment) this.target;
                Intrinsics.checkNotNullParameter(bottomSheetFragment, "this$0");
                // Kinds 13 and 18 only dismiss their dialog fragment.
                bottomSheetFragment.dismiss();
                return;

            case 14:
                ProductDetailsFragment productDetailsFragment = (ProductDetailsFragment) this.target;
                Intrinsics.checkNotNullParameter(productDetailsFragment, "this$0");
                NavController navController11 = NavHostFragment.findNavController(productDetailsFragment);
                Intrinsics.checkNotNullExpressionValue(navController11, "NavHostFragment.findNavController(this)");
                // Opens the composition dialog through its action with an empty argument bundle.
                navController11.navigate(R.id.action_productDetailFragment_to_productCompositionDialog, new Bundle(), null);
                return;
            case 15:
                SizeGridsDialogFragment sizeGridsDialogFragment = (SizeGridsDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(sizeGridsDialogFragment, "this$0");
                NavController navController12 = NavHostFragment.findNavController(sizeGridsDialogFragment);
                Intrinsics.checkNotNullExpressionValue(navController12, "NavHostFragment.findNavController(this)");
                navController12.navigateUp();
                return;

            case 16:
                ZoomGalleryFragment zoomGalleryFragment = (ZoomGalleryFragment) this.target;
                Intrinsics.checkNotNullParameter(zoomGalleryFragment, "this$0");
                FragmentPdpGalleryBinding zoomGalleryBinding = zoomGalleryFragment.binding;
                if (zoomGalleryBinding == null) {
                    // binding is a late-initialised property; reading it before the view is bound
                    // throws here.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ViewPagerFixed viewPagerFixed = (ViewPagerFixed) zoomGalleryBinding.zoomViewPager;
                // Steps the zoom pager back one page from the current one, for example from page 3
                // to page 2.
                viewPagerFixed.setCurrentItem(viewPagerFixed.getCurrentItem() - 1);
                return;

            case 17:
                ProgressFragment progressFragment = (ProgressFragment) this.target;
                Intrinsics.checkNotNullParameter(progressFragment, "this$0");
                // Retry on the progress screen simply asks its view model to refresh.
                progressFragment.viewModel.refresh();
                return;
            case 18:
                ProductListingSubfiltersDialogFragment productListingSubfiltersDialogFragment = (ProductListingSubfiltersDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(productListingSubfiltersDialogFragment, "this$0");
                productListingSubfiltersDialogFragment.dismiss();
                return;

            case 19:
                ChatFragment chatFragment = (ChatFragment) this.target;
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                NavController navController13 = NavHostFragment.findNavController(chatFragment);
                Intrinsics.checkNotNullExpressionValue(navController13, "NavHostFragment.findNavController(this)");
                navController13.navigateUp();
                return;
            case 20:
                ReturnGoodsFragment returnGoodsFragment = (ReturnGoodsFragment) this.target;
                Intrinsics.checkNotNullParameter(returnGoodsFragment, "this$0");
                NavController navController14 = NavHostFragment.findNavController(returnGoodsFragment);
                Intrinsics.checkNotNullExpressionValue(navController14, "NavHostFragment.findNavController(this)");
                navController14.navigateUp();
                return;

            case 21:
                OrderHeaderAdapter orderHeaderAdapter = (OrderHeaderAdapter) this.target;
                Intrinsics.checkNotNullParameter(orderHeaderAdapter, "this$0");
                // A new sheet is made on every click and stored on the adapter, replacing any
                // earlier one. The adapter itself is passed as both the second and third
                // arguments.
                ReturnGoodsBottomSheet returnGoodsBottomSheet = new ReturnGoodsBottomSheet("Способ возврата", orderHeaderAdapter, orderHeaderAdapter);
                orderHeaderAdapter.bottomSheet = returnGoodsBottomSheet;
                returnGoodsBottomSheet.mode = "String";
                // The option list is cleared first so repeated clicks never pile up entries. It
                // then holds the single courier-service option, in String mode.
                returnGoodsBottomSheet.textList.clear();
                returnGoodsBottomSheet.textList.addAll(CollectionsKt.listOf("Курьерская служба"));
                ReturnGoodsBottomSheet returnGoodsBottomSheet2 = orderHeaderAdapter.bottomSheet;
                if (returnGoodsBottomSheet2 != null) {
                    // The sheet is shown through the adapter's fragmentManager under the tag
                    // returnMethodDialogBottomSheet.
                    returnGoodsBottomSheet2.show(orderHeaderAdapter.fragmentManager, "returnMethodDialogBottomSheet");
                }
                return;

            case 22:
                ReturnRegisterDialogFragment returnRegisterDialogFragment = (ReturnRegisterDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(returnRegisterDialogFragment, "this$0");
                NavController navController15 = NavHostFragment.findNavController(returnRegisterDialogFragment);
                Intrinsics.checkNotNullExpressionValue(navController15, "NavHostFragment.findNavController(this)");
                navController15.navigateUp();
                return;
            case 23:
                EndRegistrationDialogFragment endRegistrationDialogFragment = (EndRegistrationDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(endRegistrationDialogFragment, "this$0");
                // Going back is left to the dialog's own navigateBack.
                endRegistrationDialogFragment.navigateBack();
                return;

            case 24:
                ShopFilterFragment shopFilterFragment = (ShopFilterFragment) this.target;
                Intrinsics.checkNotNullParameter(shopFilterFragment, "this$0");
                RecipientPreferences recipientPreferences2 = shopFilterFragment.getPrefsHelper();
                // Resetting stores empty strings under the city-changed and shop-service filter
                // keys rather than removing them.
                recipientPreferences2.editor.putString(recipientPreferences2.cityChangedKey, "");
                recipientPreferences2.editor.putString(recipientPreferences2.shopServicesFiltersKey, "");
                recipientPreferences2.editor.apply();
                Iterable<City> iterable = shopFilterFragment.cities;
                if (iterable != null) {
                    Iterator<City> itr = iterable.iterator();
                    // First city whose postal code matches the current region's city
                    while (itr.hasNext()) {
                        City next = itr.next();
                        if (Intrinsics.areEqual(next.getPostalCode(), RegionStorage.getRegion(shopFilterFragment.prefs).getPostalCode())) {
                            matchedCity = next;
                            break;
                        }
                    }
                }
                // matchedCity is still null when cities is null or no postal code matches, so in
                // that case the selected city is cleared.
                shopFilterFragment.setSelectedCity(matchedCity);
                Iterable<StoreServiceCategory> iterable2 = shopFilterFragment.services;
                if (iterable2 != null) {
                    // Selected services are switched off in place, so the same objects, now all
                    // unselected, back the new adapter below.
                    for (StoreServiceCategory storeServiceCategory : iterable2) {
                        if (storeServiceCategory.isSelected()) {
                            storeServiceCategory.setSelected(false);
                        }
                    }
                }
                FragmentFilterShopBinding filterBinding = shopFilterFragment.binding;
                if (filterBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The city label shows the stored region's name even when no city in the list
                // matched it.
                filterBinding.cityName.setText(RegionStorage.getRegion(shopFilterFragment.prefs).getName());

                FragmentFilterShopBinding filterBinding2 = shopFilterFragment.binding;
                if (filterBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView recyclerView = filterBinding2.servicesList;
                List<StoreServiceCategory> list = shopFilterFragment.services;
                if (list != null) {
                    // A fresh adapter is set so the cleared selections are redrawn. With no
                    // services list the RecyclerView is given a null adapter.
                    serviceCategoryAdapter = new ServiceCategoryAdapter(list, shopFilterFragment);
                }
                recyclerView.setAdapter(serviceCategoryAdapter);
                return;
            default:
                // Any kind outside 0 to 24 lands here. The shop sheet is hidden if its behavior
                // exists, and nothing happens otherwise.
                ShopsMapFragment shopsMapFragment = (ShopsMapFragment) this.target;
                Intrinsics.checkNotNullParameter(shopsMapFragment, "this$0");
                BottomSheetBehavior<FrameLayout> bottomSheetBehavior = shopsMapFragment.bottomSheetBehavior;
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                return;
        }
    }
}
