/*
 * Supplies fragment dependencies by writing values from the application component's providers
 * straight into each fragment's public fields, with one overload or named method per fragment
 * class. Fragment components and the view model factory are not built here; they are forwarded
 * from the activity component, so a fragment draws on its activity's graph. Only two of the four
 * constructor arguments are kept. The retained component and the fragment are accepted and then
 * dropped. A fragment's fields hold nothing from this class until its matching method has run, so
 * code that reads them must come after that call, and several methods assign nothing at all.
 */
package app.di;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.components.FragmentComponents;
import app.fragments.BaseFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import ru.torrodex.mobileapp.presentation.ui.base.DebugFragment;
import ru.torrodex.mobileapp.presentation.ui.cart.CartFragment;
import ru.torrodex.mobileapp.presentation.ui.catalog.AllSportsFragment;
import ru.torrodex.mobileapp.presentation.ui.catalog.CatalogFragment;
import ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryAddressAddFragment;
import ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryAddressListFragment;
import ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryMapFragment;
import ru.torrodex.mobileapp.presentation.ui.checkout.deliverytypes.DeliveryTypesFragment;
import ru.torrodex.mobileapp.presentation.ui.checkout.payments.PaymentConfirmFragment;
import ru.torrodex.mobileapp.presentation.ui.checkout.payments.PaymentDeclineFragment;
import ru.torrodex.mobileapp.presentation.ui.checkout.payments.PaymentSelectionFragment;
import ru.torrodex.mobileapp.presentation.ui.checkout.payments.UnitellerFragment;
import ru.torrodex.mobileapp.presentation.ui.checkout.pickup.PickUpDetailFragment;
import ru.torrodex.mobileapp.presentation.ui.checkout.pickup.PickUpFilterFragment;
import ru.torrodex.mobileapp.presentation.ui.checkout.pickup.PickUpListFragment;
import ru.torrodex.mobileapp.presentation.ui.checkout.pickup.PickUpMapFragment;
import ru.torrodex.mobileapp.presentation.ui.checkout.split.SplitOrderFragment;
import ru.torrodex.mobileapp.presentation.ui.common.CitySelectDialogFragment;
import ru.torrodex.mobileapp.presentation.ui.favorites.FavoritesFragment;
import ru.torrodex.mobileapp.presentation.ui.home.HomeFragment;
import ru.torrodex.mobileapp.presentation.ui.pdp.ProductCompositionDialogFragment;
import ru.torrodex.mobileapp.presentation.ui.pdp.ProductDetailsFragment;
import ru.torrodex.mobileapp.presentation.ui.pdp.ProductTechSpecsDialogFragment;
import ru.torrodex.mobileapp.presentation.ui.pdp.logistic.ProductLogisticInfoFragment;
import ru.torrodex.mobileapp.presentation.ui.plp.ProductListingFiltersDialogFragment;
import ru.torrodex.mobileapp.presentation.ui.plp.ProductListingFragment;
import ru.torrodex.mobileapp.presentation.ui.plp.ProductListingSortingBottomSheetDialogFragment;
import ru.torrodex.mobileapp.presentation.ui.plp.ProductListingSubfiltersDialogFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.AboutFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.HelpFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.LoginFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.ProfileFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.chat.ChatFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.loyalty.LoyaltyHistoryFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.loyalty.LoyaltyPromoFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.OrderDetailsFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.OrderTrackingDialogFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.OrdersFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.returnOrder.ReturnGoodsFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.returnOrder.ReturnRegisterDialogFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.settings.ChangePasswordDialogFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.settings.ChangePhoneDialogFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.settings.EndRegistrationDialogFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.settings.NotificationSettingsDialogFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.settings.ProfileSettingsFragment;
import ru.torrodex.mobileapp.presentation.ui.reviews.ReviewsFragment;
import ru.torrodex.mobileapp.presentation.ui.reviews.ReviewsWriteFragment;
import ru.torrodex.mobileapp.presentation.ui.search.SearchFragment;
import ru.torrodex.mobileapp.presentation.ui.shop.CitySelectFragment;
import ru.torrodex.mobileapp.presentation.ui.shop.ShopFilterFragment;
import ru.torrodex.mobileapp.presentation.ui.shop.ShopsMapFragment;

/**
 * Every override reads only from appComponent or activityComponent, and both are final, so neither
 * can be swapped after construction.
 */
public final class FragmentInjectorImpl extends FragmentInjector {
    /**
     * Source of every injected field value; moshiProvider, sharedPreferencesProvider,
     * encryptedPreferencesProvider and firebaseAnalyticsModuleOtherProvider are the only providers
     * read in this class.
     */
    public final @NonNull AppComponent appComponent;
    /**
     * Read only by buildFragmentComponent and getHiltInternalFactoryFactory, so fragment-scoped
     * objects come from the activity's graph rather than straight from the application component.
     */
    public final @NonNull ActivityComponent activityComponent;

    /**
     * The retained component and the fragment are part of the signature but never stored, hence
     * the unused suppressions; each inject method works on the fragment handed to it, not on the
     * one given here.
     */
    public FragmentInjectorImpl(
            @NonNull AppComponent appComponent,
            @SuppressWarnings("unused") @NonNull ActivityRetainedComponent activityRetainedComponent,
            @NonNull ActivityComponent activityComponent,
            @SuppressWarnings("unused") @NonNull Fragment fragment
    ) {
        // No constructor argument is passed up, so all state this class uses lives in the two
        // final fields below.
        super();
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponents.FragmentComponent buildFragmentComponent() {
        // Delegates instead of building a component itself, so each call returns whatever the
        // activity component produces; nothing is cached at this level.
        return activityComponent.buildFragmentComponent();
    }

    /**
     * A fragment's view models come from the same factory, keys and builder as its activity's.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Returned without wrapping, so no fragment-specific keys are added here.
        return activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectFragment(@NonNull BaseFragment baseFragment) {
        // Java picks among the injectFragment overloads by the argument's compile-time type, so a
        // fragment whose static type is BaseFragment lands here and gets only moshi, even when a
        // more specific overload exists.
        baseFragment.moshi = appComponent.moshiProvider.get();
    }

    @Override
    public void inject(@NonNull HomeFragment homeFragment) {
        // Home takes moshi and analytics but reads neither preference store.
        homeFragment.moshi = appComponent.moshiProvider.get();
        homeFragment.analytics = appComponent.firebaseAnalyticsModuleOtherProvider.get();
    }

    @Override
    public void inject(@NonNull ShopsMapFragment shopsMapFragment) {
        // Plain shared preferences go into preferences and the encrypted store into prefsHelper;
        // PickUpMapFragment is filled the same way.
        shopsMapFragment.moshi = appComponent.moshiProvider.get();
        shopsMapFragment.preferences = appComponent.sharedPreferencesProvider.get();
        shopsMapFragment.prefsHelper = appComponent.encryptedPreferencesProvider.get();
    }

    @Override
    public void injectSearchFragment(@NonNull SearchFragment searchFragment) {
        // Search stores shared preferences under sharedPrefs, not preferences, so field names
        // differ between fragments and a line copied from another method needs its target field
        // checked.
        searchFragment.moshi = appComponent.moshiProvider.get();
        searchFragment.sharedPrefs = appComponent.sharedPreferencesProvider.get();
        searchFragment.analytics = appComponent.firebaseAnalyticsModuleOtherProvider.get();
    }

    /**
     * Empty body: no provider is read and no field is set, so this call has no effect on the
     * fragment.
     */
    @Override
    public void injectProductListingFragment(@NonNull ProductListingFragment productListingFragment) {
    }

    @Override
    public void injectProductDetails(@NonNull ProductDetailsFragment productDetailsFragment) {
        // Along with PaymentConfirmFragment and DeliveryTypesFragment, this is one of three
        // fragments that get both analytics and a value from the encrypted store.
        productDetailsFragment.moshi = appComponent.moshiProvider.get();
        productDetailsFragment.analytics = appComponent.firebaseAnalyticsModuleOtherProvider.get();
        productDetailsFragment.prefsHelper = appComponent.encryptedPreferencesProvider.get();
    }

    @Override
    public void injectFragment(@NonNull LoyaltyHistoryFragment loyaltyHistoryFragment) {
        // Differs from the BaseFragment overload only in parameter type; both set just moshi.
        loyaltyHistoryFragment.moshi = appComponent.moshiProvider.get();
    }

    @Override
    public void injectAboutFragment(@NonNull AboutFragment aboutFragment) {
        aboutFragment.moshi = appComponent.moshiProvider.get();
    }

    /**
     * DebugFragment receives nothing from either component.
     */
    @Override
    public void injectDebugFragment(@NonNull DebugFragment debugFragment) {

    }

    @Override
    public void injectCartFragment(@NonNull CartFragment cartFragment) {
        // Cart takes moshi and analytics only; it reads no preference store.
        cartFragment.moshi = appComponent.moshiProvider.get();
        cartFragment.analytics = appComponent.firebaseAnalyticsModuleOtherProvider.get();
    }

    @Override
    public void inject(@NonNull ShopFilterFragment shopFilterFragment) {
        // Each value comes from its own get() call and no field depends on another, so the order
        // of these assignments carries no meaning.
        shopFilterFragment.moshi = appComponent.moshiProvider.get();
        shopFilterFragment.prefsHelper = appComponent.encryptedPreferencesProvider.get();
        shopFilterFragment.prefs = appComponent.sharedPreferencesProvider.get();
    }

    @Override
    public void inject(@NonNull PaymentConfirmFragment
            paymentConfirmFragment) {
        // UnitellerFragment and PaymentDeclineFragment get moshi only, but confirmation also
        // receives analytics and the encrypted store.
        paymentConfirmFragment.moshi = appComponent.moshiProvider.get();
        paymentConfirmFragment.analytics = appComponent.firebaseAnalyticsModuleOtherProvider.get();
        paymentConfirmFragment.prefsHelper = appComponent.encryptedPreferencesProvider.get();
    }

    @Override
    public void inject(@NonNull UnitellerFragment
            unitellerFragment) {
        unitellerFragment.moshi = appComponent.moshiProvider.get();
    }

    @Override
    public void inject(@NonNull PaymentDeclineFragment
            paymentDeclineFragment) {
        paymentDeclineFragment.moshi = appComponent.moshiProvider.get();
    }

    @Override
    public void inject(@NonNull DeliveryMapFragment
            deliveryMapFragment) {
        // Delivery map reads plain shared preferences but, unlike the pickup and shop maps, takes
        // nothing from the encrypted store.
        deliveryMapFragment.moshi = appComponent.moshiProvider.get();
        deliveryMapFragment.preferences = appComponent.sharedPreferencesProvider.get();
    }

    @Override
    public void injectSplitOrderFragment(@NonNull SplitOrderFragment
            splitOrderFragment) {
        splitOrderFragment.moshi = appComponent.moshiProvider.get();
        // The field named resourceProvider is filled from encryptedPreferencesProvider, so its
        // declared type must accept that provider's value for this line to compile.
        splitOrderFragment.resourceProvider = appComponent.encryptedPreferencesProvider.get();
    }

    @Override
    public void inject(@NonNull ReturnGoodsFragment
            returnGoodsFragment) {
        returnGoodsFragment.moshi = appComponent.moshiProvider.get();
    }

    @Override
    public void injectDetailFragment(@NonNull PickUpDetailFragment
            pickUpDetailFragment) {
        pickUpDetailFragment.moshi = appComponent.moshiProvider.get();
    }

    @Override
    public void inject(@NonNull CatalogFragment
            catalogFragment) {
        catalogFragment.moshi = appComponent.moshiProvider.get();
    }

    @Override
    public void inject(@NonNull ReturnRegisterDialogFragment
            returnRegisterDialogFragment) {
        //no injections by now
    }

    @Override
    public void apply(@NonNull ChangePasswordDialogFragment
            changePasswordDialogFragment) {
        //no injections by now
    }

    @Override
    public void apply(@NonNull EndRegistrationDialogFragment endRegistrationDialogFragment) {
        //no injections by now
    }

    @Override
    public void handleProfile(@NonNull ProfileFragment profileFragment) {
        profileFragment.moshi = appComponent.moshiProvider.get();
        // the shared preferences are obtained but not stored on the fragment
        appComponent.sharedPreferencesProvider.get();
        profileFragment.analytics = appComponent.firebaseAnalyticsModuleOtherProvider.get();
    }

    @Override
    public void apply(@NonNull ChangePhoneDialogFragment changePhoneDialogFragment) {
        //no injections by now
    }

    @Override
    public void apply(@NonNull NotificationSettingsDialogFragment notificationSettingsDialogFragment) {
        notificationSettingsDialogFragment.moshi = appComponent.moshiProvider.get();
    }

    @Override
    public void injectOrderDetails(@NonNull OrderDetailsFragment orderDetailsFragment) {
        orderDetailsFragment.moshi = appComponent.moshiProvider.get();
        orderDetailsFragment.analytics = appComponent.firebaseAnalyticsModuleOtherProvider.get();
    }

    @Override
    public void apply(@NonNull ProfileSettingsFragment profileSettingsFragment) {
        profileSettingsFragment.moshi = appComponent.moshiProvider.get();
    }

    @Override
    public void injectHelpFragment(@NonNull HelpFragment helpFragment) {
        helpFragment.moshi = appComponent.moshiProvider.get();
    }

    @Override
    public void handleLogin(@NonNull LoginFragment loginFragment) {
        // Login receives only moshi; neither preferences nor analytics are set.
        loginFragment.moshi = appComponent.moshiProvider.get();

    }

    @Override
    public void inject(@NonNull PickUpMapFragment pickUpMapFragment) {
        // Matches ShopsMapFragment field for field: moshi, plain preferences in preferences,
        // encrypted store in prefsHelper.
        pickUpMapFragment.moshi = appComponent.moshiProvider.get();
        pickUpMapFragment.preferences = appComponent.sharedPreferencesProvider.get();
        pickUpMapFragment.prefsHelper= appComponent.encryptedPreferencesProvider.get();
    }

    @Override
    public void onAddressFragmentAttached(@NonNull DeliveryAddressAddFragment deliveryAddressAddFragment) {
        deliveryAddressAddFragment.moshi = appComponent.moshiProvider.get();
        deliveryAddressAddFragment.prefsHelper = appComponent.encryptedPreferencesProvider.get();
    }

    @Override
    public void inject(@NonNull DeliveryAddressListFragment deliveryAddressListFragment) {
        deliveryAddressListFragment.moshi = appComponent.moshiProvider.get();
        deliveryAddressListFragment.prefsHelper = appComponent.encryptedPreferencesProvider.get();
    }

    @Override
    public void injectOrders(@NonNull OrdersFragment ordersFragment) {
        ordersFragment.moshi = appComponent.moshiProvider.get();
    }

    @Override
    public void inject(@NonNull AllSportsFragment allSportsFragment) {
        allSportsFragment.moshi = appComponent.moshiProvider.get();
    }

    @Override
    public void inject(@NonNull DeliveryTypesFragment deliveryTypesFragment) {
        deliveryTypesFragment.moshi = appComponent.moshiProvider.get();
        deliveryTypesFragment.analytics = appComponent.firebaseAnalyticsModuleOtherProvider.get();
        // deliveryTypeAdapter is filled from encryptedPreferencesProvider, the same source that
        // backs prefsHelper in other fragments here.
        deliveryTypesFragment.deliveryTypeAdapter = appComponent.encryptedPreferencesProvider.get();
    }

    @Override
    public void inject(@NonNull CitySelectFragment citySelectFragment) {
        //no injections by now
    }

    @Override
    public void inject(@NonNull PaymentSelectionFragment paymentSelectionFragment) {
        paymentSelectionFragment.moshi = appComponent.moshiProvider.get();
        paymentSelectionFragment.analytics = appComponent.firebaseAnalyticsModuleOtherProvider.get();
    }

    @Override
    public void inject(@NonNull FavoritesFragment favoritesFragment) {
        favoritesFragment.moshi = appComponent.moshiProvider.get();
    }

    /**
     * Like the other empty overrides, this reads no provider and sets no field on the dialog.
     */
    @Override
    public void onCitySelected(@NonNull CitySelectDialogFragment citySelectDialogFragment) {
    }

    @Override
    public void injectProductTechSpecs(@NonNull ProductTechSpecsDialogFragment productTechSpecsDialogFragment) {
        //nothing by now
    }

    @Override
    public void attach(@NonNull PickUpListFragment pickUpListFragment) {
        pickUpListFragment.moshi = appComponent.moshiProvider.get();
    }

    @Override
    public void injectFilterFragment(@NonNull PickUpFilterFragment pickUpFilterFragment) {
        // Both filter fragments take the encrypted store as prefsHelper; only ShopFilterFragment
        // also gets plain shared preferences.
        pickUpFilterFragment.moshi = appComponent.moshiProvider.get();
        pickUpFilterFragment.prefsHelper = appComponent.encryptedPreferencesProvider.get();
    }

    @Override
    public void inject(@NonNull ReviewsFragment reviewsFragment) {
        reviewsFragment.moshi = appComponent.moshiProvider.get();
    }

    @Override
    public void injectProductListingSubfiltersDialogFragment(@NonNull ProductListingSubfiltersDialogFragment
                                                                     productListingSubfiltersDialogFragment) {
        //nothing by now
    }

    @Override
    public void injectProductListingFiltersDialogFragment(@NonNull ProductListingFiltersDialogFragment
                                                                  productListingFiltersDialogFragment) {
        //nothing by now
    }


    @Override
    public void injectProductListingSortingBottomSheetDialogFragment(@NonNull ProductListingSortingBottomSheetDialogFragment
                                                                             productListingSortingBottomSheetDialogFragment) {
        // nothing by now
    }

    @Override
    public void inject(@NonNull ReviewsWriteFragment
                                                   reviewsWriteFragment) {
        reviewsWriteFragment.moshi = appComponent.moshiProvider.get();
    }

    @Override
    public void injectProductComposition(@NonNull ProductCompositionDialogFragment productCompositionDialogFragment) {
        //nothing by now
    }

    @Override
    public void injectFragment(@NonNull ProductLogisticInfoFragment productLogisticInfoFragment) {
        // Plain shared preferences land in preferences, as with the map fragments, but no
        // encrypted store is read.
        productLogisticInfoFragment.moshi = appComponent.moshiProvider.get();
        productLogisticInfoFragment.preferences = appComponent.sharedPreferencesProvider.get();
    }

    /**
     * LoyaltyPromoFragment gets nothing, while LoyaltyHistoryFragment's overload above sets moshi.
     */
    @Override
    public void injectFragment(@NonNull LoyaltyPromoFragment loyaltyPromoFragment) {
        // nothing by now
    }

    @Override
    public void injectChatFragment(@NonNull final ChatFragment chatFragment) {
        // nothing by now
    }

    /**
     * Together with ChatFragment and the other empty overrides, OrderTrackingDialogFragment
     * receives nothing from this class.
     */
    @Override
    public void injectOrderTracking(@NonNull final OrderTrackingDialogFragment orderTrackingDialogFragment) {
        // nothing by now
    }

}
