/*
 * Dispatches a click to one of nineteen actions, chosen by the integer kind given at construction,
 * and casts target and payload to the types that branch expects. Kinds 0 to 17 each have their own
 * branch, and every other value, negative ones included, goes to the shop-map branch. Most
 * branches pass the payload, or one field of it, to a listener held by an adapter. The others
 * navigate, open bottom sheets, start a quantity change backed by a coroutine, update the sort
 * state or save shop filters. If kind does not match the objects' types, the first cast throws a
 * ClassCastException.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataScope;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import adapters.CategoriesAdapter;
import app.checkout.deliverytypes.SelectDeliveryTypeAnalyticsKt;
import app.filter.listener.FilterListener;
import app.catalog.filter.FilterValueAdapter;
import app.catalog.filter.SubcategoryAdapter;
import app.dataevent.DataEventContext;
import app.catalog.ui.ProductFiltersCallback;
import ordershistory.OrderItemsAdapter;
import ordershistory.ParcelDetailsAdapter;
import app.checkout.pickup.PickupAddressAdapter;
import checkout.prefs.RecipientPreferences;
import app.pdp.ChangeItemQtyJob;
import productdetails.QuantityUpdateHandler;
import app.pdp.SizeListBottomSheet;
import productreviews.ProductReviewsAdapter;
import app.refund.CartItem2;
import app.refund.ReturnGoodsAdapter;
import app.refund.ReturnGoodsBottomSheet;
import app.refund.ReturnReasonAdapter;
import reviews.ui.ReviewsAdapter;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.data.dto.categories.Category;
import ru.torrodex.mobileapp.domain.models.cart.Cart;
import ru.torrodex.mobileapp.domain.models.catalog.CatalogModeHomeData;
import ru.torrodex.mobileapp.domain.models.catalog.Filter;
import ru.torrodex.mobileapp.domain.models.catalog.MainMenuItem;
import ru.torrodex.mobileapp.domain.models.catalog.Sort;
import ru.torrodex.mobileapp.domain.models.catalog.Subcategory;
import ru.torrodex.mobileapp.domain.models.delivery.CheckoutDeliveryShortInfo;
import ru.torrodex.mobileapp.domain.models.delivery.DeliveryTypeInfo;
import ru.torrodex.mobileapp.domain.models.delivery.PickupInfo;
import ru.torrodex.mobileapp.domain.models.geo.City;
import ru.torrodex.mobileapp.domain.models.order.OrderShippingGroup;
import ru.torrodex.mobileapp.domain.models.product.Product;
import ru.torrodex.mobileapp.domain.models.returns.ReturnReason;
import ru.torrodex.mobileapp.domain.models.reviews.Review;
import ru.torrodex.mobileapp.domain.models.stores.StoreList;
import ru.torrodex.mobileapp.domain.models.stores.StoreServiceCategory;
import ru.torrodex.mobileapp.presentation.ui.checkout.deliverytypes.DeliveryTypesFragment;
import ru.torrodex.mobileapp.presentation.ui.home.HomeFragment;
import ru.torrodex.mobileapp.presentation.ui.pdp.ProductDetailsFragment;
import ru.torrodex.mobileapp.presentation.ui.pdp.ProductDetailsViewModel;
import ru.torrodex.mobileapp.presentation.ui.plp.ProductListingSortingBottomSheetDialogFragment;
import ru.torrodex.mobileapp.presentation.ui.plp.ProductListingViewModel;
import ru.torrodex.mobileapp.presentation.ui.shop.ShopFilterFragment;
import ru.torrodex.mobileapp.presentation.ui.shop.ShopsMapFragment;

public final class ClickActionHandler implements View.OnClickListener {
    /**
     * Chooses the branch in onClick and so fixes how target and payload are cast. The roles can be
     * swapped: case 6 takes a String as target, and cases 1, 13 and 16 take the screen or adapter
     * as payload.
     */
    public final int kind;
    public final Object target;

    public final Object payload;

    /**
     * Arguments come in the order target, payload, kind, which differs from the field order.
     */
    public ClickActionHandler(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // These locals are shared across branches. sort and obj start null: in case 8 they hold
        // search results, and in case 17 obj doubles as the saved-state holder. hasNoServices is
        // used only by case 17, and count only by case 13.
        SavedStateHandle savedStateHandle = null;
        int kind = this.kind;
        int hasNoServices = 1;
        int count = 0;
        Object obj = null;
        Sort sort = null;
        switch (kind) {
            case 0:
                ProductFiltersCallback productFiltersCallback = (ProductFiltersCallback) this.target;
                MainMenuItem mainMenuItem = (MainMenuItem) this.payload;
                // The third and fourth arguments both come from the same comparison of the menu
                // code, and the fifth from a comparison with a second code. Id, name, filters and
                // submenu pass through unchanged.
                productFiltersCallback.onFiltersApplied(mainMenuItem.getId(), mainMenuItem.getName(), Objects.equals(mainMenuItem.getCode(), "vidy-sporta"), Objects.equals(mainMenuItem.getCode(), "vidy-sporta"), Objects.equals(mainMenuItem.getCode(), "rasprodazha"), mainMenuItem.getFilters(), mainMenuItem.getSubMenu());
                return;
            case 1:
                CheckoutDeliveryShortInfo checkoutDeliveryShortInfo = (CheckoutDeliveryShortInfo) this.target;
                DeliveryTypesFragment deliveryTypesFragment = (DeliveryTypesFragment) this.payload;
                DeliveryTypeInfo findDeliveryInfo = checkoutDeliveryShortInfo.getPickupDelivery();
                if (findDeliveryInfo != null) {
                    // The analytics coroutine runs in the fragment's lifecycle scope, so it is
                    // cancelled when that lifecycle is destroyed. It is launched only when a
                    // pickup delivery exists.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(deliveryTypesFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> SelectDeliveryTypeAnalyticsKt.selectDeliveryTypeAnalytics(deliveryTypesFragment, findDeliveryInfo, (Continuation) continuation));
                }
                // The getter is read again here. When it returns null, analytics are skipped but
                // the condition below still opens the pickup map.
                DeliveryTypeInfo pickupDelivery = checkoutDeliveryShortInfo.getPickupDelivery();
                // The pickup map opens unless the pickup delivery is explicitly disabled
                if (!(pickupDelivery != null && Objects.equals(pickupDelivery.getDisabled(), Boolean.TRUE))) {
                    NavController navController = NavHostFragment.findNavController(deliveryTypesFragment);
                    Bundle bundle = new Bundle();
                    bundle.putString("filter", "\"\"");
                    navController.navigate(R.id.action_delivery_types_to_pickup_map, bundle, null);
                    return;
                }
                return;
            case 2:
                final PickupAddressAdapter pickupAddressAdapter = (PickupAddressAdapter) this.target;
                PickupInfo pickupInfo = (PickupInfo) this.payload;
                pickupAddressAdapter.addressSelectedCallback.onPickupSelected(pickupInfo);
                return;
            case 3:
                Fragment fragment = (HomeFragment) this.target;
                CatalogModeHomeData catalogModeHomeData = (CatalogModeHomeData) this.payload;
                // Opens the link with an implicit ACTION_VIEW intent; startActivity throws
                // ActivityNotFoundException if no installed app handles the URI.
                fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(catalogModeHomeData.getVkLink())));
                return;
            case 4:
                ProductDetailsFragment productDetailsFragment = (ProductDetailsFragment) this.target;
                List sizes = (List) this.payload;
                SizeListBottomSheet sizeListBottomSheet = new SizeListBottomSheet(sizes, productDetailsFragment);
                // The new sheet replaces any earlier reference on the fragment, and it is stored
                // before show is called.
                productDetailsFragment.sizesBottomSheet = sizeListBottomSheet;
                sizeListBottomSheet.show(productDetailsFragment.getChildFragmentManager(), "sizesDialogBottomSheet");
                return;
            case 5:
                ProductDetailsFragment sizeFragment = (ProductDetailsFragment) this.target;
                Product.Size size = (Product.Size) this.payload;
                ProductDetailsViewModel productDetailsViewModel = sizeFragment.getProductViewModel();
                int cartItemId = size.getCartItemId();
                // Asks for one more than the size's current count in the cart: 2 in the cart
                // becomes a request for 3. The size's cart item id picks which cart line changes.
                int quantity = size.getInCartQuantity() + 1;
                ChangeItemQtyJob changeItemQtyJob = new ChangeItemQtyJob(cartItemId, quantity, productDetailsViewModel);
                // The job runs inside a liveData builder. The builder starts it when the LiveData
                // gains an active observer and cancels it 5000 ms after the last observer goes
                // away, unless it has finished.
                LiveData data = CoroutineLiveDataKt.liveData(EmptyCoroutineContext.INSTANCE, 5000L, (Function2) (scope, continuation) -> changeItemQtyJob.invoke((LiveDataScope) scope, (Continuation) continuation));
                // The fragment fills all three of the first roles of DataEventContext, and
                // QuantityUpdateHandler is installed as its value handler.
                new DataEventContext<>(sizeFragment, sizeFragment, sizeFragment, data).setValueHandler(new QuantityUpdateHandler(sizeFragment));
                return;
            case 6:
                String sizeGridHtml = (String) this.target;
                ProductDetailsFragment detailsFragment = (ProductDetailsFragment) this.payload;
                NavController sizeGridNavController = NavHostFragment.findNavController(detailsFragment);
                Bundle sizeGridBundle = new Bundle();
                // In this branch the size grid HTML comes from target and the fragment from
                // payload. The HTML is passed to the dialog destination as an argument.
                sizeGridBundle.putString("sizeGridHtml", sizeGridHtml);
                sizeGridNavController.navigate(R.id.action_productDetailFragment_to_sizeGridsDialog, sizeGridBundle, null);
                return;
            case 7:
                ProductReviewsAdapter productReviewsAdapter = (ProductReviewsAdapter) this.target;
                Review review = (Review) this.payload;
                // Votes on the review with false as the flag. Case 15 instead calls a no-vote
                // callback with true.
                productReviewsAdapter.listener.onVote(review.getId(), false);
                return;
            case 8:
                ProductListingSortingBottomSheetDialogFragment sortingDialog = (ProductListingSortingBottomSheetDialogFragment) this.target;
                Sort selectedSort = (Sort) this.payload;
                ProductListingViewModel productListingViewModel = sortingDialog.parentViewModel;
                // The offset is reset to 0 so the next listing request starts from the first item,
                // not from the previous page position.
                productListingViewModel.productListingRequest.setOffset(0);
                productListingViewModel.productListingRequest.setSort(selectedSort);
                List<Sort> sorts = (List) productListingViewModel.sortOptions.getValue();
                if (sorts != null) {
                    Iterator it = sorts.iterator();
                    // Clears the first option flagged as selected. If several were flagged, only
                    // the first one is cleared.
                    while (true) {
                        if (it.hasNext()) {
                            Object next = it.next();
                            if (((Sort) next).isSelected()) {
                                sort = (Sort) next;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    Sort previousSort = sort;
                    if (previousSort != null) {
                        previousSort.setSelected(false);
                    }
                }
                if (sorts != null) {
                    Iterator it2 = sorts.iterator();
                    // Marks the first option whose code equals the chosen sort's code. That list
                    // element is flagged, not the passed Sort object. Example: with options A
                    // (selected) and B, choosing B leaves A false and B true.
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        Object next2 = it2.next();
                        if (Objects.equals(((Sort) next2).getCode(), selectedSort.getCode())) {
                            obj = next2;
                            break;
                        }
                    }
                    Sort matchingSort = (Sort) obj;
                    if (matchingSort != null) {
                        matchingSort.setSelected(true);
                    }
                }
                // The same list instance is set again so that observers of sortOptions are
                // notified of the changed flags.
                if (sorts != null) {
                    ((MutableLiveData) productListingViewModel.sortOptions).setValue(sorts);
                }
                ((MutableLiveData) productListingViewModel.selectedSortData.getValue()).setValue(selectedSort);
                // The dialog closes last, after both sortOptions and the inner MutableLiveData
                // held by selectedSortData have the new sort.
                sortingDialog.dismiss();
                return;
            case 9:
                FilterValueAdapter filterValueAdapter = (FilterValueAdapter) this.target;
                Filter.Value value = (Filter.Value) this.payload;
                FilterListener filterListener = filterValueAdapter.listener;
                // Passes the clicked view, the adapter's query and the raw value of the tapped
                // filter entry.
                filterListener.onFilterDeselected(view, filterValueAdapter.query, value.getValue());
                return;
            case 10:
                SubcategoryAdapter subcategoryAdapter = (SubcategoryAdapter) this.target;
                Subcategory subcategory = (Subcategory) this.payload;
                subcategoryAdapter.listener.onClick(subcategory);
                return;
            case 11:
                ParcelDetailsAdapter parcelDetailsAdapter = (ParcelDetailsAdapter) this.target;
                OrderShippingGroup orderShippingGroup = (OrderShippingGroup) this.payload;
                // Only the shipment id of the group is forwarded with the chat request.
                parcelDetailsAdapter.listener.onChatRequested(orderShippingGroup.getShipmentId());
                return;
            case 12:
                OrderItemsAdapter orderItemsAdapter = (OrderItemsAdapter) this.target;
                Cart.CartItem cartItem = (Cart.CartItem) this.payload;
                // Only the cart item's id reaches the click listener.
                orderItemsAdapter.listener.onItemClick(cartItem.getId());
                return;
            case 13:
                CartItem2 cartItem2 = (CartItem2) this.target;
                ReturnGoodsAdapter returnGoodsAdapter = (ReturnGoodsAdapter) this.payload;
                ArrayList arrayList = new ArrayList();
                // The options run from 0 up to the quantity inclusive: quantity 3 gives
                // "0","1","2","3", and 0 gives just "0". A negative quantity leaves the list
                // empty.
                int maxQuantity = cartItem2.quantity;
                // Quantities from 0 up to the purchased amount
                if (maxQuantity >= 0) {
                    while (true) {
                        arrayList.add(String.valueOf(count));
                        if (count == maxQuantity) {
                            break;
                        }
                        count++;
                    }
                }
                // The adapter is passed to the sheet twice. The sheet is then stored on the
                // adapter, put in "String" mode, and has its text list replaced rather than
                // appended to.
                ReturnGoodsBottomSheet returnGoodsBottomSheet = new ReturnGoodsBottomSheet("Количество", returnGoodsAdapter, returnGoodsAdapter);
                returnGoodsAdapter.bottomSheet = returnGoodsBottomSheet;
                returnGoodsBottomSheet.mode = "String";
                returnGoodsBottomSheet.textList.clear();
                returnGoodsBottomSheet.textList.addAll(arrayList);
                DialogFragment dialog = returnGoodsAdapter.bottomSheet;
                if (dialog != null) {
                    // The adapter's fragment field is used as the host for show.
                    dialog.show(returnGoodsAdapter.fragment, "returnMethodDialogBottomSheet");
                }
                // Records which return item the quantity sheet belongs to. This happens after show
                // is called.
                returnGoodsAdapter.selectedItemId = cartItem2.id;
                return;
            case 14:
                ReturnReasonAdapter returnReasonAdapter = (ReturnReasonAdapter) this.target;
                ReturnReason returnReason = (ReturnReason) this.payload;
                returnReasonAdapter.listener.onReasonSelected(returnReason);
                return;
            case 15:
                ReviewsAdapter reviewsAdapter = (ReviewsAdapter) this.target;
                Review votedReview = (Review) this.payload;
                ReviewsAdapter.ReviewActionListener reviewActionListener = reviewsAdapter.listener;
                // Unlike case 7, this passes the clicked view and true to the no-vote callback.
                reviewActionListener.onVoteNo(view, votedReview.getId(), true);
                return;
            case 16:
                Category category = (Category) this.target;
                CategoriesAdapter categoriesAdapter = (CategoriesAdapter) this.payload;
                Number id = category.getId();
                // A category whose getId returns null is ignored, and only categories with an id
                // reach the listener.
                if (id != null) {
                    id.longValue();
                    CategoriesAdapter.OnCategoryClickListener categoryClickListener = categoriesAdapter.listener;
                    categoryClickListener.onSuggestedCategorySelected(view, category);
                    return;
                }
                return;
            case 17:
                // The target is a shared reference whose element is a Set. Each click clears and
                // refills it, so it ends up holding only the ids of services selected at this
                // moment.
                Ref.ObjectRef serviceIdsRef = (Ref.ObjectRef) this.target;
                ShopFilterFragment shopFilterFragment = (ShopFilterFragment) this.payload;
                ((Set) serviceIdsRef.element).clear();
                Collection collection = shopFilterFragment.services;
                // hasNoServices becomes 0 only for a non-null, non-empty service list. Otherwise
                // the set stays empty.
                if (!(collection == null || collection.isEmpty())) {
                    hasNoServices = 0;
                }
                if (hasNoServices == 0) {
                    Iterable iterable = shopFilterFragment.services;
                    if (iterable != null) {
                        Iterator it3 = iterable.iterator();
                        while (it3.hasNext()) {
                            StoreServiceCategory storeServiceCategory = (StoreServiceCategory) it3.next();
                            if (storeServiceCategory.isSelected()) {
                                ((Set) serviceIdsRef.element).add(storeServiceCategory.getId());
                            }
                        }
                    }
                }
                NavController filterNavController = NavHostFragment.findNavController(shopFilterFragment);
                // The results go into the SavedStateHandle of the previous back stack entry, where
                // the screen below this one can read them. With no previous entry, both writes are
                // skipped.
                NavBackStackEntry backStackEntry = filterNavController.getPreviousBackStackEntry();
                if (backStackEntry != null) {
                    savedStateHandle = backStackEntry.getSavedStateHandle();
                    obj = savedStateHandle;
                }
                if (obj != null) {
                    savedStateHandle.set("FILTER_RESULT", serviceIdsRef.element);
                }
                if (obj != null) {
                    savedStateHandle.set("CITY_RESULT", shopFilterFragment.getSelectedCity());
                }
                List<StoreServiceCategory> categories = shopFilterFragment.services;
                if (categories != null) {
                    // Service choices and the selected city are also saved as Gson JSON under
                    // their preference keys, each only when it is non-null.
                    RecipientPreferences categoriesPreferences = shopFilterFragment.getPrefsHelper();
                    String categoriesJson = new Gson().toJson(categories);
                    categoriesPreferences.editor.putString(categoriesPreferences.shopServicesFiltersKey, categoriesJson);
                    categoriesPreferences.editor.apply();
                }
                City city = shopFilterFragment.getSelectedCity();
                if (city != null) {
                    RecipientPreferences cityPreferences = shopFilterFragment.getPrefsHelper();
                    String cityJson = new Gson().toJson(city);
                    cityPreferences.editor.putString(cityPreferences.cityChangedKey, cityJson);
                    cityPreferences.editor.apply();
                }
                NavController closeNavController = NavHostFragment.findNavController(shopFilterFragment);
                // The back stack is popped last, so the results and preferences are written before
                // this screen leaves.
                closeNavController.popBackStack();
                return;
            default:
                // Any kind not handled above, 18 or otherwise, selects the payload shop on the map
                // fragment.
                ShopsMapFragment shopsMapFragment = (ShopsMapFragment) this.target;
                StoreList.StoreListData shop = (StoreList.StoreListData) this.payload;
                shopsMapFragment.onShopSelected(shop);
                return;
        }
    }
}
