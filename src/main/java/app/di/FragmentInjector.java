/*
 * One abstract component type serves every fragment: a subclass supplies all the inject methods,
 * and each screen reaches its own method by casting this one object to its injector interface. A
 * screen whose interface is not listed here fails that cast with ClassCastException, so a new
 * screen needs its interface added to this list. The abstract methods below serve screens that are
 * injected without a Hilt base of their own.
 */
package app.di;

import androidx.annotation.NonNull;

import app.catalog.CitySelectListener;
import app.components.FragmentComponents;
import app.fragments.DebugFragmentEntryPoint;
import app.fragments.FragmentEntryPoint;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import ru.torrodex.mobileapp.presentation.ui.plp.ProductListingFiltersDialogFragment;
import ru.torrodex.mobileapp.presentation.ui.plp.ProductListingFragment;
import ru.torrodex.mobileapp.presentation.ui.plp.ProductListingSortingBottomSheetDialogFragment;
import ru.torrodex.mobileapp.presentation.ui.plp.ProductListingSubfiltersDialogFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.chat.ChatFragment;
import ru.torrodex.mobileapp.presentation.ui.search.SearchFragment;

/**
 * The fragment component's type: each screen's Hilt base casts its component to its own injector
 * interface, so this type implements all of them, and Hilt's fragment view-model factory lookup.
 */
public abstract class FragmentInjector
    implements FragmentComponent,
        GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        FragmentEntryPoint,
        DebugFragmentEntryPoint,
        CitySelectListener,
        app.home.HomeFragment_GeneratedInjector,
        app.geo.ui.ActivityContextModule,
        app.geo.ui.ShopFilterFragmentInjector,
        app.geo.ui.CitySelectFragmentInjector,
        app.pdp.ProductDetailsComponent,
        app.pdp.ProductTechSpecsComponent,
        app.pdp.ProductCompositionInjector,
        app.logistic.ui.LogisticFragmentHost,
        app.loyalty.LoyaltyHistoryFragmentInjector,
        app.loyalty.LoyaltyPromoFragmentInjector,
        app.profile.AboutFragmentInjector,
        app.profile.HelpFragmentInjector,
        app.profile.LoginCallback,
        app.profile.ProfileCallback,
        app.profile.settings.ChangePasswordCallback,
        app.profile.settings.ChangePhoneCallback,
        app.profile.settings.EndRegistrationCallback,
        app.profile.settings.NotificationSettingsCallback,
        app.profile.settings.ProfileSettingsCallback,
        app.cart.CartFragmentInjector,
        app.catalog.ui.CatalogFragmentInjector,
        app.catalog.ui.AllSportsFragmentInjector,
        app.checkout.payments.PaymentConfirmFragmentComponent,
        app.checkout.payments.PaymentDeclineFragmentComponent,
        app.checkout.payments.PaymentSelectionFragmentInjector,
        app.checkout.payments.UnitellerFragmentInjector,
        app.checkout.delivery.DeliveryMapComponent,
        app.checkout.delivery.DeliveryAddressListComponent,
        app.checkout.delivery.AddressAddFragment_GeneratedInjector,
        app.checkout.deliverytypes.FragmentInjector,
        app.checkout.split.SplitOrderFragmentInjector,
        app.checkout.pickup.PickUpDetailInjector,
        app.checkout.pickup.PickUpFilterInjector,
        app.checkout.pickup.FragmentAttacher,
        app.checkout.pickup.PickUpMapFragmentInjector,
        app.refund.ReturnGoodsInjector,
        app.refund.ReturnRegisterDialogInjector,
        ordershistory.OrderDetailsInjector,
        ordershistory.OrdersFragmentInjector,
        ordershistory.OrderTrackingDialogInjector,
        reviews.ui.ReviewsFragmentInjector,
        reviews.ui.ReviewsWriteFragmentInjector,
        favorites.FavoritesFragmentInjector {

  // Gives holders of this component the nested component from FragmentComponents; whether each
  // call builds a new one is up to the concrete subclass.
  public abstract FragmentComponents.FragmentComponent buildFragmentComponent();

  // Screens with no Hilt base of their own; their fields are filled by these methods.
  public abstract void injectSearchFragment(@NonNull SearchFragment searchFragment);

  // The fragment passes itself and must not be null; its injected fields are filled before this
  // returns.
  public abstract void injectProductListingFragment(
      @NonNull ProductListingFragment productListingFragment);

  // Dagger fills the members of the declared parameter type, so a subclass of this dialog gets
  // only the fields of ProductListingSubfiltersDialogFragment and its supertypes.
  public abstract void injectProductListingSubfiltersDialogFragment(
      @NonNull ProductListingSubfiltersDialogFragment fragment);

  // Filters and subfilters dialogs are different types, so each needs its own method rather than
  // sharing one.
  public abstract void injectProductListingFiltersDialogFragment(
      @NonNull ProductListingFiltersDialogFragment fragment);

  // The sorting sheet follows the same rule: one method per exact type.
  public abstract void injectProductListingSortingBottomSheetDialogFragment(
      @NonNull ProductListingSortingBottomSheetDialogFragment fragment);

  // The chat screen is injected the same way, by passing itself here.
  public abstract void injectChatFragment(@NonNull ChatFragment chatFragment);
}
