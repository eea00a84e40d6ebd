/*
 * Routes a click from many screens and list rows to one of twenty static handlers, picked by the
 * integer kind given at construction. Each instance carries two untyped objects, host and payload,
 * which onClick casts to the types the chosen handler expects, so kind and objects must match or
 * the click throws ClassCastException. Handlers mostly forward the bound item to a listener or
 * callback on an adapter or fragment, or launch coroutines in a fragment's lifecycle scope,
 * navigate, or start an intent. Nothing is shared between instances; each listener holds only its
 * own three final fields.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataScope;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.button.MaterialButton;

import app.cart.CartContentSubmitter;
import app.cart.UiEventObserver;
import app.catalog.ProductClickListener;
import app.catalog.filter.FilterValueAdapter;
import app.catalog.filter.ShowAllAdapter;
import app.chat.KeyboardAdapter;
import app.chat.api.ChatSession;
import app.checkout.delivery.AddressListAdapter;
import app.checkout.deliverytypes.ShowDeliveryTypeAnalyticsKt;
import app.dataevent.DataEventContext;
import ru.torrodex.mobileapp.databinding.MiniChequeBinding;
import app.filter.listener.FilterListener;
import app.filter.listener.SubfilterSelectionListener;
import app.geo.ui.ShopListAdapter;
import app.home.AgeCategoryAdapter;
import app.home.HelpRegionAdapter;
import app.home.UtpAdapter;
import app.listeners.PriceFormatter;
import app.pdp.AddArticleToCartJob;
import app.pdp.SelfPickupCoroutine;
import app.pdp.SizeSelectedCoroutine;
import app.refund.ReturnGoodsAdapter;
import app.refund.ReturnGoodsBottomSheet;
import app.refund.CartItem2;
import gallery.SizesAdapter;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import ordershistory.OrderDetailsObserver;
import kotlin.Unit;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.addresses.UserAddress;
import ru.torrodex.mobileapp.domain.models.cart.Cart;
import ru.torrodex.mobileapp.domain.models.catalog.AgeGroup;
import ru.torrodex.mobileapp.domain.models.catalog.CatalogModeHomeData;
import ru.torrodex.mobileapp.domain.models.catalog.Filter;
import ru.torrodex.mobileapp.domain.models.catalog.HorizontalCard;
import ru.torrodex.mobileapp.domain.models.catalog.Utp;
import ru.torrodex.mobileapp.domain.models.content.HelpRegionItems;
import ru.torrodex.mobileapp.domain.models.delivery.CheckoutDeliveryShortInfo;
import ru.torrodex.mobileapp.domain.models.delivery.DeliveryTypeInfo;
import ru.torrodex.mobileapp.domain.models.order.Order;
import ru.torrodex.mobileapp.domain.models.product.Product;
import ru.torrodex.mobileapp.domain.models.returns.ReturnReason;
import ru.torrodex.mobileapp.domain.models.stores.StoreList;
import ru.torrodex.mobileapp.presentation.components.GoodsSetView;
import ru.torrodex.mobileapp.presentation.ui.cart.CartFragment;
import ru.torrodex.mobileapp.presentation.ui.cart.CartViewModel;
import ru.torrodex.mobileapp.presentation.ui.checkout.deliverytypes.DeliveryTypesFragment;
import ru.torrodex.mobileapp.presentation.ui.home.HomeFragment;
import ru.torrodex.mobileapp.presentation.ui.pdp.ProductDetailsFragment;
import ru.torrodex.mobileapp.presentation.ui.pdp.ProductDetailsViewModel;
import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.OrderDetailsFragment;
import ru.torrodex.mobileapp.presentation.ui.shop.ShopsMapFragment;

public final class ClickDispatcher implements View.OnClickListener {

    // Selects which click handler runs for host and payload.
    public final int kind;

    /**
     * For most kinds this is the adapter, fragment or listener that reacts to the click, but kinds
     * 4, 8, 9, 11 and the default put the bound data here and the owner in payload.
     */
    public final Object host;

    /**
     * Bound item for most kinds, with roles swapped for the kinds named on host; its type is not
     * checked until a click arrives.
     */
    public final Object payload;



    /**
     * Stores the values unchecked, so a wrong pairing only shows up as ClassCastException or a
     * failed null check on click. Example: kind 2 needs a CartFragment as callSite and a Cart as
     * metaData.
     */
    public ClickDispatcher(Object callSite, Object metaData, int callType) {
        this.kind = callType;
        this.host = callSite;
        this.payload = metaData;
    }



    @Override
    public final void onClick(View view) {
        // Any kind outside 0 to 18, negatives included, reaches the default and is handled as a
        // store dial. Only kinds 8 and 12 pass the clicked view on.
        switch(kind) {
            case 0:
                bindViewAttr$lambda$0((GoodsSetView)host, (HorizontalCard)payload);
                break;

            case 1:
                bindMiniCheque$lambda$4$lambda$3((ProductClickListener)host, (MiniChequeBinding)payload);
                break;

            case 2:
                observeViewModel$lambda$8((CartFragment)host, (Cart)payload);
                break;

            case 3:
                onBindViewHolder$lambda$2$lambda$0((AddressListAdapter)host, (UserAddress)payload);
                break;

            case 4:
                observeAddresses$lambda$7$lambda$6((CheckoutDeliveryShortInfo)host, (DeliveryTypesFragment)payload);
                break;

            case 5:
                bind$lambda$2$lambda$0((AgeCategoryAdapter)host, (AgeGroup)payload);
                break;

            case 6:
                bind$lambda$1$lambda$0((HelpRegionAdapter)host, (HelpRegionItems)payload);
                break;

            case 7:
                observeLiveData$lambda$3((HomeFragment)host, (CatalogModeHomeData)payload);
                break;

            case 8:
                bind$lambda$2((Utp)host, (UtpAdapter)payload, view);
                break;

            case 9:
                initViews$lambda$7$lambda$5((Product)host, (ProductDetailsFragment)payload);
                break;

            case 10:
                setupViews$lambda$10$lambda$8((ProductDetailsFragment)host, (Product.Size)payload);
                break;

            case 11:
                bind$lambda$10((Product.Size)host, (SizesAdapter)payload);
                break;

            case 12:
                bind$lambda$6$lambda$5((FilterValueAdapter)host, (Filter.Value)payload, view);
                break;

            case 13:
                bindViewAttr$lambda$3$lambda$0((ShowAllAdapter)host, (String)payload);
                break;

            case 14:
                onBindViewHolder$lambda$2((app.profile.HelpRegionAdapter)host, (HelpRegionItems)payload);
                break;

            case 15:
                onBindViewHolder$lambda$4((KeyboardAdapter)host, (ChatSession.ChatButtonItem)payload);
                break;

            case 16:
                initViews$lambda$7((OrderDetailsFragment)host, (Order)payload);
                break;

            case 17:
                onBindViewHolder$lambda$2((ReturnGoodsAdapter)host, (CartItem2)payload);
                break;

            case 18:
                bind$lambda$3((ShopListAdapter)host, (StoreList.StoreListData)payload);
                break;

            default:
                bind$lambda$4((StoreList.StoreListData)host, (ShopsMapFragment)payload);
        }
    }



    /**
     * Passes the card to the view's set listener; with no listener attached the click is dropped.
     */
    private static final void bindViewAttr$lambda$0(GoodsSetView goodsSetView, HorizontalCard data) {
        Intrinsics.checkNotNullParameter(goodsSetView, "this$0");

        Intrinsics.checkNotNullParameter(data, "$data");

        GoodsSetView.OnSetClickListener clickListener = goodsSetView.listener;

        if(clickListener != null) {
            clickListener.onSetClick(data);
        }
    }



    /**
     * A null listener is allowed here and makes the click a no-op; only the binding must be
     * non-null.
     */
    private static final void bindMiniCheque$lambda$4$lambda$3(ProductClickListener productClickListener, MiniChequeBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "$this_bindMiniCheque");

        if(productClickListener != null) {
            MaterialButton applyPromoBtn = binding.applyPromoBtn;

            Intrinsics.checkNotNullExpressionValue(applyPromoBtn, "applyPromoBtn");

            // The apply-promo button is reported as the source view, together with the promo
            // field's text; String.valueOf turns a null text into the string "null".
            productClickListener.onClick(applyPromoBtn, String.valueOf(binding.promoInput.getText()));
        }
    }



    /**
     * One tap starts two actions: a coroutine submitting cart content and a deletion of the
     * checked items.
     */
    private static final void observeViewModel$lambda$8(CartFragment cartFragment, Cart cart) {
        Intrinsics.checkNotNullParameter(cartFragment, "this$0");

        Intrinsics.checkNotNullParameter(cart, "$cart");

        CartContentSubmitter contentSubmitter = new CartContentSubmitter(cartFragment, cart);

        // launch returns at once, so the deletion below starts without waiting for the submitter;
        // the coroutine is cancelled with the fragment's lifecycle.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(cartFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> contentSubmitter.invoke((Continuation) continuation));

        CartViewModel viewModel = cartFragment.getCartViewModel();

        // Throws NullPointerException if the fragment returns no view model.
        Objects.requireNonNull(viewModel);

        LiveData data = viewModel.deleteCheckedItems(cart);

        UiEventObserver observer = new UiEventObserver(cart, cartFragment, 0);

        // Observing with the view lifecycle owner stops result delivery once the fragment's view
        // is destroyed.
        data.observe(cartFragment.getViewLifecycleOwner(), observer);
    }



    private static final void onBindViewHolder$lambda$2$lambda$0(AddressListAdapter listAdapter, UserAddress userAddress) {
        Intrinsics.checkNotNullParameter(listAdapter, "this$0");

        Intrinsics.checkNotNullParameter(userAddress, "$userAddress");

        // Hands the tapped address to the adapter's callback as an edit.
        listAdapter.addressSelectedCallback.onAddressEdited(userAddress);
    }



    private static final void observeAddresses$lambda$7$lambda$6(CheckoutDeliveryShortInfo shortInfo, DeliveryTypesFragment deliveryTypesFragment) {
        Intrinsics.checkNotNullParameter(shortInfo, "$deliveryTypes");

        Intrinsics.checkNotNullParameter(deliveryTypesFragment, "this$0");

        // Analytics run only when courier delivery is offered; the navigation below happens either
        // way.
        DeliveryTypeInfo courierDelivery = shortInfo.getCourierDelivery();

        if(courierDelivery != null) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(deliveryTypesFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> ShowDeliveryTypeAnalyticsKt.showDeliveryTypeAnalytics(deliveryTypesFragment, courierDelivery, (Continuation) continuation));
        }

        NavController navController = NavHostFragment.findNavController(deliveryTypesFragment);

        Intrinsics.checkExpressionValueIsNotNull(navController, "NavHostFragment.findNavController(this)");

        // Opens the new-address screen with an empty argument bundle and no navigation options.
        navController.navigate(R.id.action_delivery_types_to_new_address, new Bundle(), null);

        DeliveryTypeInfo currentCourierDelivery = shortInfo.getCourierDelivery();

        if(currentCourierDelivery != null) {
            Intrinsics.areEqual(currentCourierDelivery.getDisabled(), Boolean.TRUE);
        }

    }



    private static final void bind$lambda$2$lambda$0(AgeCategoryAdapter categoryAdapter, AgeGroup age) {
        Intrinsics.checkNotNullParameter(categoryAdapter, "this$0");

        Intrinsics.checkNotNullParameter(age, "$age");

        AgeCategoryAdapter.AgeFilterListener ageFilterListener = categoryAdapter.listener;

        List<AgeGroup.Subcategory> subcategories = age.getSubcategories();

        AgeGroup.Subcategory subcategory;

        String text;

        // Text and filter map both come from the second subcategory (index 1). A null list or null
        // entry gives empty text and a null map; a list with fewer than two entries throws
        // IndexOutOfBoundsException.
        if(subcategories == null || (subcategory = subcategories.get(1)) == null
                || (text = subcategory.getText()) == null) {
            text = "";
        }

        List<AgeGroup.Subcategory> filterSubcategories = age.getSubcategories();

        AgeGroup.Subcategory filterSubcategory;

        Map<String, String> filterMap;

        if(filterSubcategories != null && (filterSubcategory = filterSubcategories.get(1)) != null) {
            filterMap = filterSubcategory.getFilterMap();
        }
        else {
            filterMap = null;
        }

        ageFilterListener.onFilterSelected(text, filterMap);
    }



    private static final void bind$lambda$1$lambda$0(HelpRegionAdapter helpRegionAdapter, HelpRegionItems item) {
        Intrinsics.checkNotNullParameter(helpRegionAdapter, "this$0");

        Intrinsics.checkNotNullParameter(item, "$item");

        // Passes the whole item to the adapter's listener.
        helpRegionAdapter.listener.onHelpRegionClick(item);
    }



    private static final void observeLiveData$lambda$3(HomeFragment homeFragment, CatalogModeHomeData catalogModeHomeData) {
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");

        Intrinsics.checkNotNullParameter(catalogModeHomeData, "$homeData");

        // ACTION_VIEW lets the system choose an app for the link; if none can handle it,
        // startActivity throws ActivityNotFoundException.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(catalogModeHomeData.getTelegramLink()));

        homeFragment.startActivity(intent);

    }



    private static final void bind$lambda$2(Utp utp, UtpAdapter utpAdapter, View view) {
        Intrinsics.checkNotNullParameter(utp, "$data");

        Intrinsics.checkNotNullParameter(utpAdapter, "this$0");

        // Null or empty URLs make the card do nothing; otherwise the clicked view and the URL go
        // to the listener.
        if(!(utp.getUrl() == null || utp.getUrl().isEmpty())) {
            UtpAdapter.UtpClickListener utpClickListener = utpAdapter.listener;

            Intrinsics.checkNotNullExpressionValue(view, "it");

            utpClickListener.onLinkClick(view, utp.getUrl());
        }

    }



    private static final void initViews$lambda$7$lambda$5(Product product, ProductDetailsFragment productDetailsFragment) {
        Intrinsics.checkNotNullParameter(product, "$product");

        Intrinsics.checkNotNullParameter(productDetailsFragment, "this$0");

        String productId = product.getId();

        String name = product.getName();

        // Prices are turned into display strings here, so the next screen receives ready text
        // rather than the price object.
        String price = PriceFormatter.getPriceText(product.getPrice());

        String oldPrice = PriceFormatter.getOldPriceText(product.getPrice());

        String discountPercent = PriceFormatter.getDiscountLabel(product.getPrice());

        String image = product.getImage();

        // All six values must be non-null; a missing one stops the handler before the coroutine
        // starts or any navigation happens.
        Intrinsics.checkNotNullParameter(productId, "productId");

        Intrinsics.checkNotNullParameter(name, "name");

        Intrinsics.checkNotNullParameter(price, "price");

        Intrinsics.checkNotNullParameter(oldPrice, "oldPrice");

        Intrinsics.checkNotNullParameter(discountPercent, "discountPercent");

        Intrinsics.checkNotNullParameter(image, "image");

        SelfPickupCoroutine selfPickup = new SelfPickupCoroutine(productDetailsFragment, product);

        // The self-pickup coroutine runs in the fragment's lifecycle scope alongside the
        // navigation below, not before it.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(productDetailsFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) selfPickup);

        NavController navController = NavHostFragment.findNavController(productDetailsFragment);

        Intrinsics.checkExpressionValueIsNotNull(navController, "NavHostFragment.findNavController(this)");

        Bundle bundle = new Bundle();

        // These keys must match the ones the destination reads; toStores is always true from this
        // handler.
        bundle.putBoolean("toStores", true);

        bundle.putString("productId", productId);

        bundle.putString("name", name);

        bundle.putString("price", price);

        bundle.putString("oldPrice", oldPrice);

        bundle.putString("discountPercent", discountPercent);

        bundle.putString("image", image);

        navController.navigate(R.id.action_productDetailFragment_to_productLogisticInfoFragment, bundle, null);

    }



    private static final void setupViews$lambda$10$lambda$8(ProductDetailsFragment productDetailsFragment, Product.Size size) {
        Intrinsics.checkNotNullParameter(productDetailsFragment, "this$0");

        Intrinsics.checkNotNullParameter(size, "$size");

        ProductDetailsViewModel viewModel = productDetailsFragment.getProductViewModel();

        String id = size.getId();

        Objects.requireNonNull(viewModel);

        Intrinsics.checkNotNullParameter(id, "articleId");

        AddArticleToCartJob addArticleToCartJob = new AddArticleToCartJob(id, viewModel);

        // Adding the size to the cart runs inside a liveData builder: the job starts when the
        // LiveData gets an active observer, and the 5000 ms timeout lets it keep running that long
        // after observers leave before it is cancelled.
        LiveData data = CoroutineLiveDataKt.liveData(EmptyCoroutineContext.INSTANCE, 5000L, (Function2) (scope, continuation) -> addArticleToCartJob.invoke((LiveDataScope) scope, (Continuation) continuation));

        // The fragment fills all three owner roles of the event context; the handler set next
        // receives the fragment, the context and the chosen size.
        DataEventContext context = new DataEventContext<>(productDetailsFragment, productDetailsFragment, productDetailsFragment, data);

        context.setValueHandler(new SizeSelectedCoroutine(productDetailsFragment, context, size));

    }



    private static final void bind$lambda$10(Product.Size size, SizesAdapter selectionAdapter) {
        Intrinsics.checkNotNullParameter(size, "$size");

        Intrinsics.checkNotNullParameter(selectionAdapter, "this$0");

        // Both branches first call updateSelection with the current selectedPosition. A size that
        // is already selected is then reset; otherwise it is marked and passed to the listener.
        if(size.isSelected()) {
            selectionAdapter.updateSelection(selectionAdapter.selectedPosition);

            selectionAdapter.listener.resetSizeSelection();
        }
        else {
            selectionAdapter.updateSelection(selectionAdapter.selectedPosition);

            size.setSelected(true);

            selectionAdapter.listener.selectSize(size);
        }

        // Rebinds every row so both the old and the new selection states are redrawn.
        selectionAdapter.notifyDataSetChanged();

    }



    private static final void bind$lambda$6$lambda$5(FilterValueAdapter valueAdapter, Filter.Value value, View view) {
        Intrinsics.checkNotNullParameter(valueAdapter, "this$0");

        Intrinsics.checkNotNullParameter(value, "$filterValue");

        FilterListener filterListener = valueAdapter.listener;

        Intrinsics.checkNotNullExpressionValue(view, "it");

        // Sends the clicked view, the adapter's current query and the value's raw string to the
        // filter listener.
        filterListener.onFilterSelected(view, valueAdapter.query, value.getValue());

    }



    private static final void bindViewAttr$lambda$3$lambda$0(ShowAllAdapter showAllAdapter, String data) {
        Intrinsics.checkNotNullParameter(showAllAdapter, "this$0");

        Intrinsics.checkNotNullParameter(data, "$data");

        SubfilterSelectionListener selectionListener = showAllAdapter.listener;

        Filter filter = showAllAdapter.filter;

        // A null filter or a filter without a code fails the checkNotNull below instead of
        // reaching the listener.
        String code = filter != null ? filter.getCode() : null;

        Intrinsics.checkNotNull(code);

        selectionListener.onSelected(code, data);

    }



    private static final void onBindViewHolder$lambda$2(app.profile.HelpRegionAdapter helpRegionAdapter, HelpRegionItems helpRegionItems) {
        Intrinsics.checkNotNullParameter(helpRegionAdapter, "this$0");

        Intrinsics.checkNotNullParameter(helpRegionItems, "$helpRegionItems");

        // Only the page code goes to the callback, unlike kind 6, which passes the whole item.
        helpRegionAdapter.onItemClick.invoke(helpRegionItems.getPageCode());

    }



    private static final void onBindViewHolder$lambda$4(KeyboardAdapter keyboardAdapter, ChatSession.ChatButtonItem buttonItem) {
        Intrinsics.checkNotNullParameter(keyboardAdapter, "this$0");

        Intrinsics.checkNotNullParameter(buttonItem, "$button");

        String source = keyboardAdapter.source;

        // Without a source the button click is ignored; otherwise the source and the button id go
        // to the callback.
        if(source != null) {
            Function2<String, String, Unit> onButtonClick = keyboardAdapter.onButtonClick;
            String id = buttonItem.getId();

            Intrinsics.checkNotNullExpressionValue(id, "button.id");

            onButtonClick.invoke(source, id);
        }

    }



    private static final void initViews$lambda$7(OrderDetailsFragment orderDetailsFragment, Order order) {
        Intrinsics.checkNotNullParameter(orderDetailsFragment, "this$0");

        Intrinsics.checkNotNullParameter(order, "$order");

        // Each click attaches a new observer to the returns LiveData, tied to the view lifecycle;
        // LiveData delivers its current value, if one is set, to the new observer right away.
        orderDetailsFragment.getOrdersViewModel().getReturnsLiveData().observe(orderDetailsFragment.getViewLifecycleOwner(), new OrderDetailsObserver(orderDetailsFragment, order, 0));

    }



    private static final void onBindViewHolder$lambda$2(ReturnGoodsAdapter returnGoodsAdapter, CartItem2 product) {
        Intrinsics.checkNotNullParameter(returnGoodsAdapter, "this$0");

        Intrinsics.checkNotNullParameter(product, "$product");

        // A new sheet is built on every tap with a fixed title and the adapter serving as both of
        // its callbacks, and it is stored on the adapter so other adapter code can reach it.
        ReturnGoodsBottomSheet bottomSheet = new ReturnGoodsBottomSheet("\u041f\u0440\u0438\u0447\u0438\u043d\u0430 \u0432\u043e\u0437\u0432\u0440\u0430\u0442\u0430",
                returnGoodsAdapter, returnGoodsAdapter);

        returnGoodsAdapter.bottomSheet = bottomSheet;

        List<ReturnReason> reasons = returnGoodsAdapter.reasons;

        Intrinsics.checkNotNullParameter(reasons, "list");

        // The mode is set and the reason list replaced before show, so the sheet opens with the
        // adapter's current reasons and none left from an earlier tap.
        bottomSheet.mode = "ReturnReason";

        bottomSheet.returnReasons.clear();

        bottomSheet.returnReasons.addAll(reasons);

        DialogFragment dialog = returnGoodsAdapter.bottomSheet;

        if(dialog != null) {
            // Shown under a fixed tag through the adapter's fragment field.
            dialog.show(returnGoodsAdapter.fragment, "returnMethodDialogBottomSheet");
        }

        // The tapped item's id is recorded on the adapter after the sheet is shown.
        returnGoodsAdapter.selectedItemId = product.id;

    }



    private static final void bind$lambda$4(StoreList.StoreListData storeListData, ShopsMapFragment shopsMapFragment) {
        Intrinsics.checkNotNullParameter(storeListData, "$shop");

        Intrinsics.checkNotNullParameter(shopsMapFragment, "this$0");

        // ACTION_DIAL opens the dialer filled in with the store's phone without placing the call;
        // Uri.fromParts encodes the number as the tel scheme-specific part.
        Intent intent = new Intent("android.intent.action.DIAL", Uri.fromParts("tel", storeListData.getPhone(), null));

        shopsMapFragment.startActivity(intent);

    }



    private static final void bind$lambda$3(ShopListAdapter shopListAdapter, StoreList.StoreListData storeListData) {
        Intrinsics.checkNotNullParameter(shopListAdapter, "this$0");

        Intrinsics.checkNotNullParameter(storeListData, "$shop");

        // Forwards the store to the adapter's listener unchanged.
        shopListAdapter.listener.onStoreSelected(storeListData);

    }
}
