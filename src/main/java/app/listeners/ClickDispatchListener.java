/*
 * Handles taps for many unrelated lists and screens through one listener class: kind picks one of
 * seventeen branches, and each branch casts first and second to the types it needs before calling
 * into them. The constructor does not check that the pair fits the kind, so a mismatch only shows
 * up as a ClassCastException when the view is tapped. Most branches hand the object to a listener
 * stored on an adapter, or call a fragment method. Two branches build a Bundle and navigate with
 * the fragment's NavController.
 */
package app.listeners;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import java.util.List;
import java.util.Map;

import app.catalog.SportCategoryAdapter;
import app.checkout.split.MiniChequeAdapter;
import ru.torrodex.mobileapp.databinding.MiniChequeBinding;
import gallery.ColorVariantAdapter;
import app.home.AgeCategoryAdapter;
import app.home.BannerAdapter;
import ordershistory.OrdersAdapter;
import ordershistory.ParcelDetailsAdapter;
import app.refund.TextAdapter;
import app.profile.settings.ResendCodeTimer;
import adapters.ProductsAdapter;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.data.dto.products.ProductShortInfoWithPrice;
import ru.torrodex.mobileapp.domain.models.catalog.AgeGroup;
import ru.torrodex.mobileapp.domain.models.catalog.Banner;
import ru.torrodex.mobileapp.domain.models.catalog.Sport;
import ru.torrodex.mobileapp.domain.models.delivery.Address;
import ru.torrodex.mobileapp.domain.models.delivery.PickupInfo;
import ru.torrodex.mobileapp.domain.models.loyalty.LoyaltyHistory;
import ru.torrodex.mobileapp.domain.models.loyalty.UserLoyalty;
import ru.torrodex.mobileapp.domain.models.order.Order;
import ru.torrodex.mobileapp.domain.models.order.OrderShippingGroup;
import ru.torrodex.mobileapp.domain.models.product.Product;
import ru.torrodex.mobileapp.domain.models.reviews.Review;
import ru.torrodex.mobileapp.domain.models.stores.StoreList;
import ru.torrodex.mobileapp.presentation.ui.checkout.pickup.PickUpMapFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.OrderDetailsFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.settings.ChangePhoneDialogFragment;
import ru.torrodex.mobileapp.presentation.ui.reviews.ReviewsFragment;
import ru.torrodex.mobileapp.presentation.ui.search.SearchFragment;
import ru.torrodex.mobileapp.presentation.ui.shop.ShopsMapFragment;

/**
 * Click listener shared by several screens. {@code kind} selects which action to run;
 * the two references carry the objects that action needs.
 */
public final class ClickDispatchListener implements View.OnClickListener {

    /**
     * Values 0 to 15 have their own branch; any other value opens the shop in a maps app.
     */
    public final int kind;
    /**
     * Usually holds the adapter, fragment or callback, but kinds 9, 10 and 15 put the model object
     * here and the fragment or adapter in second.
     */
    public final Object first;
    public final Object second;

    public ClickDispatchListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                    Function1 notifyAction = (Function1) first;
                    UserLoyalty loyaltyBalance = (UserLoyalty) second;

                    // Hands the balance's notification value to the callback unchanged.
                    notifyAction.invoke(loyaltyBalance.getNotification());
                    break;
                }
            case 1: {
                    Function1 clickIcon = (Function1) first;
                    LoyaltyHistory.Operation operation = (LoyaltyHistory.Operation) second;

                    // Same pattern as kind 0, but with the operation's increase message.
                    clickIcon.invoke(operation.getIncreaseMessage());
                    break;
                }
            case 2: {
                    PickUpMapFragment fragment = (PickUpMapFragment) first;
                    PickupInfo pickPoint = (PickupInfo) second;

                    // The map fragment must sit inside a navigation host, or findNavController
                    // cannot find a controller.
                    NavController navController = NavHostFragment.findNavController(fragment);
                    String addressText = String.valueOf(pickPoint.getAddress());
                    Address address = pickPoint.getAddress();
                    String zipCode;
                    // The assignment inside the condition reads the zip code once; a missing
                    // address or zip code sends an empty postal code instead.
                    if (address == null || (zipCode = address.getZipCode()) == null) {
                        zipCode = "";
                    }
                    String pickUpId = pickPoint.getId();
                    String pickUpType = String.valueOf(pickPoint.getType());
                    Bundle bundle = new Bundle();
                    bundle.putString("deliveryTypeCode", "pickup");
                    bundle.putString("pickUpId", pickUpId);
                    bundle.putString("postalCode", zipCode);
                    bundle.putString("pickUpType", pickUpType);
                    bundle.putString("address", addressText);
                    // Pickup passes no saved address or contact: addressId is 0 and name, phone,
                    // porch and flat are empty strings, while the split screen still receives
                    // every key.
                    bundle.putInt("addressId", 0);
                    bundle.putString("name", "");
                    bundle.putString("phone", "");
                    bundle.putString("porch", "");
                    bundle.putString("flat", "");
                    navController.navigate(R.id.action_map_to_split, bundle, null);
                    break;
                }
            case 3: {
                    MiniChequeAdapter adapter = (MiniChequeAdapter) first;
                    MiniChequeBinding binding = (MiniChequeBinding) second;

                    // The adapter's listener gets the checkout button view, not the clicked view.
                    MiniChequeAdapter.MiniChequeListener miniChequeListener = adapter.listener;
                    Button button = binding.checkoutBtn;
                    miniChequeListener.onButtonClick(button);
                    break;
                }
            case 4: {
                    SportCategoryAdapter adapter = (SportCategoryAdapter) first;
                    Sport sport = (Sport) second;

                    // The sport object is forwarded unchanged; kind 6 does the same for banners.
                    adapter.listener.onSportClick(sport);
                    break;
                }
            case 5: {
                    AgeCategoryAdapter adapter = (AgeCategoryAdapter) first;
                    AgeGroup age = (AgeGroup) second;

                    AgeCategoryAdapter.AgeFilterListener ageFilterListener = adapter.listener;
                    String text = "";
                    // The filter text and the map both come from the first subcategory only. A
                    // null list or a null first entry leaves the text empty and the map null, and
                    // the listener is still called.
                    List<AgeGroup.Subcategory> subcategories = age.getSubcategories();
                    if (subcategories != null) {
                        AgeGroup.Subcategory subcategory = subcategories.get(0);
                        if (subcategory != null) {
                            String subcategoryText = subcategory.getText();
                            if (subcategoryText != null) {
                                text = subcategoryText;
                            }
                        }
                    }
                    Map<String, String> filterMap = null;
                    List<AgeGroup.Subcategory> filterSubcategories = age.getSubcategories();
                    if (filterSubcategories != null) {
                        AgeGroup.Subcategory subcategory = filterSubcategories.get(0);
                        if (subcategory != null) {
                            filterMap = subcategory.getFilterMap();
                        }
                    }
                    ageFilterListener.onFilterSelected(text, filterMap);
                    break;
                }
            case 6: {
                    BannerAdapter adapter = (BannerAdapter) first;
                    Banner banner = (Banner) second;

                    adapter.listener.onBannerClick(banner);
                    break;
                }
            case 7: {
                    ColorVariantAdapter adapter = (ColorVariantAdapter) first;
                    Product.ColorVariant colorVariant = (Product.ColorVariant) second;

                    // Only the variant's id is reported, not the variant object.
                    adapter.listener.onColorVariantSelected(colorVariant.getId());
                    break;
                }
            case 8: {
                    ReviewsFragment reviewsFragment = (ReviewsFragment) first;
                    Review review = (Review) second;

                    // This branch always passes true as the third argument, along with the clicked
                    // view and the review id.
                    reviewsFragment.onVoteYes(view, review.getId(), true);
                    break;
                }
            case 9: {
                    // Here the order is first and the fragment second, the reverse of kind 2.
                    Order order = (Order) first;
                    OrderDetailsFragment fragment = (OrderDetailsFragment) second;

                    String orderId = order.getOrderId();
                    // A null order id skips navigation entirely; otherwise the payment selection
                    // screen opens with the id and isPostPayment set to true.
                    if (orderId != null) {
                        NavController navController = NavHostFragment.findNavController(fragment);
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", orderId);
                        bundle.putBoolean("isPostPayment", true);
                        navController.navigate(R.id.action_global_paymentSelectionFragment, bundle, null);
                    }
                    break;
                }
            case 10: {
                    Order order = (Order) first;
                    OrdersAdapter adapter = (OrdersAdapter) second;

                    // Orders without an id are ignored, so the listener only ever receives orders
                    // that carry one.
                    if (order.getOrderId() != null) {
                        adapter.listener.onOrderClick(order);
                    }
                    break;
                }
            case 11: {
                    ParcelDetailsAdapter adapter = (ParcelDetailsAdapter) first;
                    OrderShippingGroup parcel = (OrderShippingGroup) second;

                    ParcelDetailsAdapter.ParcelActionListener parcelActionListener = adapter.listener;
                    String shipmentExternalId = parcel.getShipmentExternalId();
                    // A null shipment id is sent as an empty string, so the listener never
                    // receives null.
                    parcelActionListener.onReturnRequested(shipmentExternalId != null ? shipmentExternalId : "");
                    break;
                }
            case 12: {
                    TextAdapter adapter = (TextAdapter) first;
                    String text = (String) second;

                    // The listener receives the same string this listener was constructed with.
                    adapter.listener.onTextSelected(text);
                    break;
                }
            case 13: {
                    ChangePhoneDialogFragment fragment = (ChangePhoneDialogFragment) first;
                    String phone = (String) second;

                    // Any running countdown is cancelled before a new one replaces it, so two
                    // timers never tick against the same fragment at once.
                    long timeoutMillis = fragment.timeoutMillis;
                    CountDownTimer countDownTimer = fragment.countDownTimer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // The new timer is built from the fragment's timeout and the fragment itself,
                    // and it is started before it is stored.
                    fragment.countDownTimer = new ResendCodeTimer(timeoutMillis, fragment).start();
                    // Keep only the digits of the phone number
                    StringBuilder sb = new StringBuilder();
                    int length = phone.length();
                    for (int i = 0; i < length; i++) {
                        char charAt = phone.charAt(i);
                        if (Character.isDigit(charAt)) {
                            sb.append(charAt);
                        }
                    }
                    String digits = sb.toString();
                    // Example: "+1 (23) 45-67" keeps the digits "1234567", and dropping the first
                    // character sends "234567"; a phone string with no digits sends an empty
                    // string.
                    fragment.requestSmsCode(fragment, StringsKt.drop(digits, 1));
                    break;
                }
            case 14: {
                    SearchFragment fragment = (SearchFragment) first;
                    String historyEntry = (String) second;

                    fragment.search(historyEntry, false);
                    break;
                }
            case 15: {
                    ProductShortInfoWithPrice product = (ProductShortInfoWithPrice) first;
                    ProductsAdapter adapter = (ProductsAdapter) second;

                    // Suggestions without an id are not forwarded; when one is forwarded, the
                    // clicked view goes with the product.
                    if (product.getId() != null) {
                        ProductsAdapter.OnProductClickListener suggestionListener = adapter.listener;
                        suggestionListener.onSuggestedProductSelected(view, product);
                    }
                    break;
                }
            default: {
                    // Every kind outside 0 to 15 lands here, so any such kind is treated as the
                    // shop-map case.
                    ShopsMapFragment fragment = (ShopsMapFragment) first;
                    StoreList.StoreListData shop = (StoreList.StoreListData) second;

                    fragment.openMapsApp(shop);
                    break;
                }
        }
    }

    /**
     * Shows content after its title in one text view, e.g. "Посылка № 1234".
     */
    public static void setTitledText(TextView view, String title, String content) {
        // Title and content are joined with exactly one space and no trimming.
        view.setText(title + " " + content);
    }
}
