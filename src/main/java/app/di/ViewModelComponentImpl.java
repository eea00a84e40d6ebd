/*
 * Builds every Hilt-managed view model on demand. getHiltViewModelMap keys a provider by each
 * view-model class name, and each get() on a provider returns a brand-new view model. Repositories
 * and use cases are never cached here; each helper builds fresh ones over singletons read from
 * AppComponent's provider fields (ShopService, ContentApi, SearchMenuApi, CategoryApi,
 * SharedPreferences, Moshi, RecipientPreferences). Within one builder a repository is usually made
 * once and passed to several use cases, so they share it for that view model's lifetime. Providers
 * that take a SavedStateHandle read the stateHandle field when they run, so it must be assigned
 * before any such view model is requested.
 */
package app.di;

import android.content.SharedPreferences;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import api.ContentApi;
import api.SearchMenuApi;
import api.ShopService;
import checkout.prefs.RecipientPreferences;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import app.catalog.usecase.GetAccessoriesForProductUseCaseImpl;
import app.catalog.usecase.GetAllSportsMenuUseCaseImpl;
import app.catalog.usecase.GetProductSizesUseCaseImpl;
import app.catalog.usecase.GetProductUseCaseImpl;
import app.catalog.usecase.GetViewedProductsUseCaseImpl;
import app.catalog.usecase.MarkProductAsViewedUseCaseImpl;
import app.catalog.usecase.OfferDeliveryInfoUseCaseImpl;
import app.catalog.usecase.ReturnShipmentToCartUseCaseImpl;
import app.geo.CitiesSuggestionsUseCaseImpl;
import app.geo.CitiesUseCaseImpl;
import app.geo.GeoByIpUseCaseImpl;
import app.geo.GeoByPostalCodeUseCaseImpl;
import app.repository.AddressRepositoryImpl;
import app.repository.AuthRepositoryImpl;
import app.repository.CartRepositoryImpl;
import app.repository.CollectionRepositoryImpl;
import app.repository.DeliveryRepositoryImpl;
import app.repository.FavoritesRepositoryImpl;
import app.repository.GeoRepositoryImpl;
import app.repository.LoyaltyRepositoryImpl;
import app.repository.MenuRepositoryImpl;
import app.repository.ProductRepositoryImpl;
import app.repository.ReservesRepositoryImpl;
import app.repository.ReviewsRepositoryImpl;
import app.repository.SearchRepositoryImpl;
import app.repository.UserRepositoryImpl;
import app.repository.ViewedRepositoryImpl;
import app.reviews.GetMostUsefulReviewsForProductUseCaseImpl;
import app.reviews.GetReviewsListingUseCaseImpl;
import app.user.remote.GetCurrentUserUseCaseImpl;
import app.user.remote.SendCodeFromSmsUseCaseImpl;
import app.user.remote.SendSmsUseCaseImpl;
import cart.usecases.AddFavoriteUseCaseImpl;
import cart.usecases.AddToCartUseCaseImpl;
import cart.usecases.AddUserToFavoritesUseCaseImpl;
import cart.usecases.ChangeItemQuantityInCartUseCaseImpl;
import cart.usecases.GetFavoriteUseCaseImpl;
import cart.usecases.GetMiniCartUseCaseImpl;
import cart.usecases.RemoveFavoriteUseCaseImpl;
import loyalty.GetLoyaltyInformationUseCaseImpl;
import loyalty.GetUserBonusesUseCaseImpl;
import loyalty.LoyaltyHistoryFetcherImpl;
import reserves.ChangeRegionReservesUseCaseImpl;
import ru.torrodex.mobileapp.domain.usecases.catalog.GetSimilarProductsUseCaseImpl;
import ru.torrodex.mobileapp.domain.usecases.catalog.GetSizeGridsForProductUseCaseImpl;
import ru.torrodex.mobileapp.presentation.ui.CommonViewModel;
import ru.torrodex.mobileapp.presentation.ui.ProfileViewModel;
import ru.torrodex.mobileapp.presentation.ui.catalog.AllSportsViewModel;
import ru.torrodex.mobileapp.presentation.ui.checkout.OrderingViewModel;
import ru.torrodex.mobileapp.presentation.ui.checkout.payments.PaymentConfirmViewModel;
import ru.torrodex.mobileapp.presentation.ui.checkout.payments.PaymentSelectionViewModel;
import ru.torrodex.mobileapp.presentation.ui.checkout.payments.UnitellerViewModel;
import app.checkout.AddGiftCardUseCaseImpl;
import app.checkout.GetPaymentsUseCaseImpl;
import app.checkout.MakeDeferredOrderUseCaseImpl;
import app.checkout.MakeOrderUseCaseImpl;
import app.repository.PaymentRepositoryImpl;
import orders.GetOrderUseCase;
import ru.torrodex.mobileapp.presentation.ui.favorites.FavoritesViewModel;
import ru.torrodex.mobileapp.presentation.ui.pdp.ProductDetailsViewModel;
import ru.torrodex.mobileapp.presentation.ui.plp.ProductListingViewModel;
import app.catalog.usecase.GetFiltersForProductListingUseCaseImpl;
import app.catalog.usecase.GetSubcategoriesForCategoryUseCaseImpl;
import app.catalog.usecase.ProductListingUseCaseImpl;
import app.repository.CategoryRepositoryImpl;
import ru.torrodex.mobileapp.domain.usecases.catalog.GetSortingForProductListingUseCaseImpl;
import ru.torrodex.mobileapp.presentation.ui.profile.loyalty.LoyaltyHistoryViewModel;
import ru.torrodex.mobileapp.presentation.ui.profile.loyalty.LoyaltyPromoViewModel;
import ru.torrodex.mobileapp.presentation.ui.profile.settings.ChangePhoneViewModel;
import ru.torrodex.mobileapp.presentation.ui.reviews.ReviewsViewModel;
import ru.torrodex.mobileapp.presentation.ui.search.SearchViewModel;

import app.catalog.usecase.GetAgeGroupsUseCaseImpl;
import app.catalog.usecase.GetGiftIdeasUseCaseImpl;
import app.catalog.usecase.GetHorizontalCardsUseCaseImpl;
import app.catalog.usecase.GetMainMenuUseCaseImpl;
import app.catalog.usecase.GetRecommendedProductsUseCaseImpl;
import app.catalog.usecase.GetUtpsUseCaseImpl;
import app.catalog.usecase.PopularProductsUseCaseImpl;
import app.catalog.usecase.YellowNotificationUseCaseImpl;
import app.catalog.usecase.YouMayLikeProductsUseCaseImpl;
import app.repository.ContentRepositoryImpl;
import app.user.remote.GetPrivacyPolicyUseCaseImpl;
import app.user.remote.GetUserAgreementUseCaseImpl;
import cart.usecases.AddToCheckoutCartUseCaseImpl;
import cart.usecases.ApplyPromoCodeUseCaseImpl;
import cart.usecases.ChangeItemQuantityInCheckoutCartUseCaseImpl;
import cart.usecases.CreateCheckoutCartUseCaseImpl;
import cart.usecases.DeleteFromCheckoutCartUseCaseImpl;
import cart.usecases.DeleteOneItemFromCheckoutCartUseCaseImpl;
import cart.usecases.GetCartAvailabilityUseCaseImpl;
import cart.usecases.GetCartUseCaseImpl;
import cart.usecases.GetCheckoutCartUseCaseImpl;
import cart.usecases.UpdateCheckoutCartUseCaseImpl;
import pages.GetInformationPageUseCase;
import ru.torrodex.mobileapp.domain.usecases.catalog.GetBannersUseCaseImpl;
import ru.torrodex.mobileapp.domain.usecases.catalog.GetCatalogModeFlagUseCaseImpl;
import ru.torrodex.mobileapp.domain.usecases.catalog.GetCatalogModeHomeUseCaseImpl;
import ru.torrodex.mobileapp.domain.usecases.catalog.GetSportsUseCaseImpl;
import ru.torrodex.mobileapp.presentation.ui.cart.CartViewModel;
import ru.torrodex.mobileapp.presentation.ui.catalog.CatalogViewModel;
import ru.torrodex.mobileapp.presentation.ui.home.HomeViewModel;
import ru.torrodex.mobileapp.presentation.ui.profile.AboutViewModel;
import ru.torrodex.mobileapp.presentation.ui.profile.HelpViewModel;
import app.checkout.CheckoutDeliveryUseCaseImpl;
import app.help.usecase.GetHelpUseCaseImpl;
import app.repository.DictionaryRepositoryImpl;
import app.repository.OrderRepositoryImpl;
import app.repository.ReturnsRepositoryImpl;
import app.repository.StoresRepositoryImpl;
import app.returns.ReturnReasonsFetcherImpl;
import app.returns.ReturnSubmitterImpl;
import app.returns.ReturnsDataSourceImpl;
import app.returns.ReturnsFetcherImpl;
import app.user.remote.ChangeNotificationSettingsUseCaseImpl;
import app.user.remote.ChangePasswordUseCaseImpl;
import app.user.remote.EditUserUseCaseImpl;
import app.user.remote.GetNotificationSettingsUseCaseImpl;
import delivery.PickPointsForProductUseCaseImpl;
import orders.CancelOrderUseCaseImpl;
import orders.CancelShipmentUseCaseImpl;
import orders.CancellationReasonsUseCaseImpl;
import orders.GetOrderTrackingUseCaseImpl;
import orders.OrdersListingUseCaseImpl;
import usecases.GetShopsUseCase;
import ru.torrodex.mobileapp.presentation.ui.checkout.deliverytypes.DeliveryTypesViewModel;
import ru.torrodex.mobileapp.presentation.ui.pdp.logistic.ProductLogisticInfoViewModel;
import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.OrderTrackingViewModel;
import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.OrdersViewModel;
import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.returnOrder.ReturnGoodsViewModel;
import ru.torrodex.mobileapp.presentation.ui.profile.settings.ChangePasswordViewModel;
import ru.torrodex.mobileapp.presentation.ui.profile.settings.EndRegistrationViewModel;
import ru.torrodex.mobileapp.presentation.ui.profile.settings.NotificationViewModel;
import ru.torrodex.mobileapp.presentation.ui.profile.settings.SettingsProfileViewModel;
import ru.torrodex.mobileapp.presentation.ui.shop.ShopViewModel;

/**
 * Both parent components are kept, and stateHandle stays null until assigned after construction.
 * Hilt's view-model factory asks this component for the provider of the requested view model by
 * class name; each view model is built with its use cases and repositories over the app
 * component's singletons (backend services, preferences).
 */
public final class ViewModelComponentImpl
    implements ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {

  /** Class names of the view models this component provides; the rest use the default factory. */
  public static final Set<String> VIEW_MODEL_KEYS = Collections.unmodifiableSet(new java.util.LinkedHashSet<>(java.util.Arrays.asList(
      CommonViewModel.class.getName(),
      ProfileViewModel.class.getName(),
      AllSportsViewModel.class.getName(),
      ChangePhoneViewModel.class.getName(),
      FavoritesViewModel.class.getName(),
      LoyaltyHistoryViewModel.class.getName(),
      LoyaltyPromoViewModel.class.getName(),
      OrderingViewModel.class.getName(),
      PaymentSelectionViewModel.class.getName(),
      PaymentConfirmViewModel.class.getName(),
      UnitellerViewModel.class.getName(),
      ProductDetailsViewModel.class.getName(),
      ProductListingViewModel.class.getName(),
      ReviewsViewModel.class.getName(),
      SearchViewModel.class.getName(),
      CartViewModel.class.getName(),
      HomeViewModel.class.getName(),
      AboutViewModel.class.getName(),
      CatalogViewModel.class.getName(),
      HelpViewModel.class.getName(),
      OrdersViewModel.class.getName(),
      OrderTrackingViewModel.class.getName(),
      ChangePasswordViewModel.class.getName(),
      EndRegistrationViewModel.class.getName(),
      SettingsProfileViewModel.class.getName(),
      NotificationViewModel.class.getName(),
      DeliveryTypesViewModel.class.getName(),
      ShopViewModel.class.getName(),
      ProductLogisticInfoViewModel.class.getName(),
      ReturnGoodsViewModel.class.getName())));

  public final SubcomponentParent activityComponent;
  /**
   * Source of every shared singleton that the helpers below pass to repositories.
   */
  public final AppComponent appComponent;
  /**
   * Read, not copied, by the providers for the ProductDetails, ProductListing, Favorites,
   * PaymentSelection, PaymentConfirm, Reviews, Search and Shop view models, so they receive
   * whatever value it holds when get() runs.
   */
  public SavedStateHandle stateHandle;

  public ViewModelComponentImpl(AppComponent appComponent, SubcomponentParent activityComponent, XmlUtils viewModelC) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  /**
   * Each call returns AppComponent's scoped ShopService, so every repository built here talks
   * through the same Retrofit proxy and authenticated client.
   */
  private ShopService shopService() {
    return appComponent.shopRepository.get();
  }

  /**
   * This is the same SharedPreferences instance that AppComponent's interceptors and authenticator
   * use, so values written by any of them are visible to the repositories.
   */
  private SharedPreferences prefs() {
    return appComponent.sharedPreferencesProvider.get();
  }

  /**
   * ContentApi runs over the caching Retrofit client (ids 17 to 19), unlike ShopService.
   */
  private ContentApi contentApi() {
    return appComponent.provideFirebaseRepository.get();
  }

  /**
   * SearchMenuApi comes from the eshop Retrofit instance (id 20).
   */
  private SearchMenuApi searchMenuApi() {
    return appComponent.provideHomeRepository.get();
  }

  /**
   * Scoped RecipientPreferences; userRepository is its only consumer here.
   */
  private RecipientPreferences prefsHelper() {
    return appComponent.encryptedPreferencesProvider.get();
  }

  /**
   * Each call creates a new CartRepositoryImpl. Builders that want one repository shared across
   * several use cases keep it in a local, as productDetailsViewModel and cartViewModel do.
   */
  private CartRepositoryImpl cartRepository() {
    return new CartRepositoryImpl(shopService(), prefs());
  }

  private GeoRepositoryImpl geoRepository() {
    return new GeoRepositoryImpl(shopService(), prefs());
  }

  private ProductRepositoryImpl productRepository() {
    return new ProductRepositoryImpl(shopService(), prefs());
  }

  private CollectionRepositoryImpl collectionRepository() {
    return new CollectionRepositoryImpl(shopService(), prefs());
  }

  private ViewedRepositoryImpl viewedRepository() {
    return new ViewedRepositoryImpl(shopService(), prefs());
  }

  /**
   * Combines ShopService and ContentApi with the preferences.
   */
  private LoyaltyRepositoryImpl loyaltyRepository() {
    return new LoyaltyRepositoryImpl(shopService(), contentApi(), prefs());
  }

  private ReviewsRepositoryImpl reviewsRepository() {
    return new ReviewsRepositoryImpl(shopService(), prefs());
  }

  /**
   * The only repository in this component that also receives RecipientPreferences.
   */
  private UserRepositoryImpl userRepository() {
    return new UserRepositoryImpl(shopService(), contentApi(), prefs(), prefsHelper());
  }

  private ContentRepositoryImpl contentRepository() {
    return new ContentRepositoryImpl(shopService(), contentApi(), prefs());
  }

  private OrderRepositoryImpl orderRepository() {
    return new OrderRepositoryImpl(shopService(), prefs());
  }

  /**
   * One OrderRepositoryImpl is shared by the view model and by the listing, cancel-order and
   * cancel-shipment use cases. Cancellation reasons and returns each get their own repository over
   * ShopService.
   */
  private OrdersViewModel ordersViewModel() {
    OrderRepositoryImpl orderRepository = orderRepository();
    return new OrdersViewModel(
        orderRepository,
        new OrdersListingUseCaseImpl(orderRepository),
        new CancellationReasonsUseCaseImpl(new DictionaryRepositoryImpl(shopService())),
        new CancelOrderUseCaseImpl(orderRepository),
        new CancelShipmentUseCaseImpl(orderRepository),
        new ReturnsFetcherImpl(new ReturnsRepositoryImpl(shopService())));
  }

  /**
   * One PaymentRepositoryImpl serves payments, gift cards and deferred orders, while
   * MakeOrderUseCaseImpl uses a separate OrderRepositoryImpl. stateHandle is read at the moment
   * this runs.
   */
  private PaymentSelectionViewModel paymentSelectionViewModel() {
    PaymentRepositoryImpl paymentRepository = new PaymentRepositoryImpl(shopService(), prefs());
    return new PaymentSelectionViewModel(
        new GetPaymentsUseCaseImpl(paymentRepository),
        new AddGiftCardUseCaseImpl(paymentRepository),
        new MakeOrderUseCaseImpl(orderRepository()),
        new MakeDeferredOrderUseCaseImpl(paymentRepository),
        stateHandle);
  }

  /**
   * The same ReturnsRepositoryImpl backs both submitting and listing returns, and return reasons
   * come from a DictionaryRepositoryImpl.
   */
  private ReturnGoodsViewModel returnGoodsViewModel() {
    ReturnsRepositoryImpl returnsRepository = new ReturnsRepositoryImpl(shopService());
    return new ReturnGoodsViewModel(
        new ReturnReasonsFetcherImpl(new DictionaryRepositoryImpl(shopService())),
        new ReturnSubmitterImpl(returnsRepository),
        new ReturnsDataSourceImpl(returnsRepository));
  }

  /**
   * One geo repository feeds the four geo use cases, and one FavoritesRepositoryImpl, built with
   * no arguments, feeds the four favorites use cases. The preferences are also passed in directly.
   */
  private CommonViewModel commonViewModel() {
    GeoRepositoryImpl geoRepository = geoRepository();
    FavoritesRepositoryImpl favoritesRepository = new FavoritesRepositoryImpl();
    return new CommonViewModel(
        new GetMiniCartUseCaseImpl(cartRepository()),
        new ChangeRegionReservesUseCaseImpl(new ReservesRepositoryImpl(shopService(), prefs())),
        new GeoByIpUseCaseImpl(geoRepository),
        new GeoByPostalCodeUseCaseImpl(geoRepository),
        new CitiesUseCaseImpl(geoRepository),
        new CitiesSuggestionsUseCaseImpl(geoRepository),
        new AddUserToFavoritesUseCaseImpl(favoritesRepository),
        new AddFavoriteUseCaseImpl(favoritesRepository),
        new RemoveFavoriteUseCaseImpl(favoritesRepository),
        new GetFavoriteUseCaseImpl(favoritesRepository),
        new GetCurrentUserUseCaseImpl(userRepository()),
        prefs());
  }

  /**
   * Bonuses and the current user come from separate loyalty and user repositories, and
   * AuthRepositoryImpl is handed over directly rather than through a use case.
   */
  private ProfileViewModel profileViewModel() {
    return new ProfileViewModel(
        new AuthRepositoryImpl(shopService(), prefs()),
        new GetUserBonusesUseCaseImpl(loyaltyRepository()),
        new GetCurrentUserUseCaseImpl(userRepository()),
        prefs());
  }

  /**
   * Four locals let related use cases share a repository: cart (add, change quantity, mini-cart),
   * product (product, sizes, size grids), collection (similar, accessories) and viewed (list,
   * mark). The delivery and reviews repositories are made for their single use case.
   */
  private ProductDetailsViewModel productDetailsViewModel() {
    CartRepositoryImpl cartRepository = cartRepository();
    ProductRepositoryImpl productRepository = productRepository();
    CollectionRepositoryImpl collectionRepository = collectionRepository();
    ViewedRepositoryImpl viewedRepository = viewedRepository();
    return new ProductDetailsViewModel(
        stateHandle,
        new AddToCartUseCaseImpl(cartRepository),
        new GetProductUseCaseImpl(productRepository),
        new GetProductSizesUseCaseImpl(productRepository),
        new GetSimilarProductsUseCaseImpl(collectionRepository),
        new GetAccessoriesForProductUseCaseImpl(collectionRepository),
        new GetViewedProductsUseCaseImpl(viewedRepository),
        new ChangeItemQuantityInCartUseCaseImpl(cartRepository),
        new OfferDeliveryInfoUseCaseImpl(new DeliveryRepositoryImpl(shopService(), prefs())),
        new GetMostUsefulReviewsForProductUseCaseImpl(reviewsRepository()),
        new MarkProductAsViewedUseCaseImpl(viewedRepository),
        new GetSizeGridsForProductUseCaseImpl(productRepository),
        new GetMiniCartUseCaseImpl(cartRepository));
  }

  /**
   * The three listing use cases share one ProductRepositoryImpl. Subcategories use a
   * CategoryRepositoryImpl built over CategoryApi, ShopService and the preferences.
   */
  private ProductListingViewModel productListingViewModel() {
    ProductRepositoryImpl productRepository = productRepository();
    return new ProductListingViewModel(
        stateHandle,
        new ProductListingUseCaseImpl(productRepository),
        new GetFiltersForProductListingUseCaseImpl(productRepository),
        new GetSortingForProductListingUseCaseImpl(productRepository),
        new GetSubcategoriesForCategoryUseCaseImpl(
            new CategoryRepositoryImpl(appComponent.provideCategoryRepository.get(), shopService(), prefs())));
  }

  /**
   * One CartRepositoryImpl backs twelve of the fourteen use cases; recommendations use a
   * collection repository and sports use a content repository.
   */
  private CartViewModel cartViewModel() {
    CartRepositoryImpl cartRepository = cartRepository();
    return new CartViewModel(
        new GetCartUseCaseImpl(cartRepository),
        new GetCheckoutCartUseCaseImpl(cartRepository),
        new AddToCartUseCaseImpl(cartRepository),
        new AddToCheckoutCartUseCaseImpl(cartRepository),
        new DeleteFromCheckoutCartUseCaseImpl(cartRepository),
        new DeleteOneItemFromCheckoutCartUseCaseImpl(cartRepository),
        new CreateCheckoutCartUseCaseImpl(cartRepository),
        new ChangeItemQuantityInCartUseCaseImpl(cartRepository),
        new ChangeItemQuantityInCheckoutCartUseCaseImpl(cartRepository),
        new ApplyPromoCodeUseCaseImpl(cartRepository),
        new GetRecommendedProductsUseCaseImpl(collectionRepository()),
        new GetCartAvailabilityUseCaseImpl(cartRepository),
        new UpdateCheckoutCartUseCaseImpl(cartRepository),
        new GetSportsUseCaseImpl(contentRepository()));
  }

  /**
   * Nine content use cases share one ContentRepositoryImpl, and the popular, gift-ideas and
   * you-may-like use cases share one CollectionRepositoryImpl.
   */
  private HomeViewModel homeViewModel() {
    ContentRepositoryImpl contentRepository = contentRepository();
    CollectionRepositoryImpl collectionRepository = collectionRepository();
    return new HomeViewModel(
        new GetBannersUseCaseImpl(contentRepository),
        new GetSportsUseCaseImpl(contentRepository),
        new GetAgeGroupsUseCaseImpl(contentRepository),
        new PopularProductsUseCaseImpl(collectionRepository),
        new GetGiftIdeasUseCaseImpl(collectionRepository),
        new GetHorizontalCardsUseCaseImpl(contentRepository),
        new GetUtpsUseCaseImpl(contentRepository),
        new YouMayLikeProductsUseCaseImpl(collectionRepository),
        new YellowNotificationUseCaseImpl(contentRepository),
        new GetCatalogModeFlagUseCaseImpl(contentRepository),
        new GetCatalogModeHomeUseCaseImpl(contentRepository),
        new GetInformationPageUseCase(contentRepository),
        prefs());
  }

  /**
   * Builds a new map on every call. Entries are method references or lambdas, so nothing is
   * constructed until Hilt calls get() on an entry.
   */
  @Override
  public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
    // LinkedHashMap keeps the same insertion order as VIEW_MODEL_KEYS, 30 entries each. Keys are
    // class names, so adding a view model means updating both places.
    Map<String, Provider<ViewModel>> map = new LinkedHashMap<>();
    map.put(CommonViewModel.class.getName(), this::commonViewModel);
    map.put(ProfileViewModel.class.getName(), this::profileViewModel);
    // AllSports and Catalog each wrap their own MenuRepositoryImpl around the shared
    // SearchMenuApi.
    map.put(AllSportsViewModel.class.getName(),
        () -> new AllSportsViewModel(new GetAllSportsMenuUseCaseImpl(new MenuRepositoryImpl(searchMenuApi()))));
    // One user repository serves both the send-SMS and send-code steps.
    map.put(ChangePhoneViewModel.class.getName(), () -> {
      UserRepositoryImpl userRepository = userRepository();
      return new ChangePhoneViewModel(
          new SendSmsUseCaseImpl(userRepository), new SendCodeFromSmsUseCaseImpl(userRepository));
    });
    map.put(FavoritesViewModel.class.getName(),
        () -> new FavoritesViewModel(stateHandle, new GetProductUseCaseImpl(productRepository())));
    map.put(LoyaltyHistoryViewModel.class.getName(), () -> {
      LoyaltyRepositoryImpl loyaltyRepository = loyaltyRepository();
      return new LoyaltyHistoryViewModel(
          new GetUserBonusesUseCaseImpl(loyaltyRepository), new LoyaltyHistoryFetcherImpl(loyaltyRepository));
    });
    map.put(LoyaltyPromoViewModel.class.getName(),
        () -> new LoyaltyPromoViewModel(new GetLoyaltyInformationUseCaseImpl(loyaltyRepository())));
    // OrderingViewModel takes the delivery and address repositories directly, while returning a
    // shipment to the cart uses a fresh CartRepositoryImpl.
    map.put(OrderingViewModel.class.getName(),
        () -> new OrderingViewModel(
            new DeliveryRepositoryImpl(shopService(), prefs()),
            new AddressRepositoryImpl(shopService(), prefs()),
            new ReturnShipmentToCartUseCaseImpl(cartRepository())));
    map.put(PaymentSelectionViewModel.class.getName(), this::paymentSelectionViewModel);
    map.put(PaymentConfirmViewModel.class.getName(),
        () -> new PaymentConfirmViewModel(new GetOrderUseCase(orderRepository()), stateHandle));
    // The only view model given Moshi itself, taken from AppComponent's scoped instance.
    map.put(UnitellerViewModel.class.getName(),
        () -> new UnitellerViewModel(appComponent.moshiProvider.get(), prefs()));
    map.put(ProductDetailsViewModel.class.getName(), this::productDetailsViewModel);
    map.put(ProductListingViewModel.class.getName(), this::productListingViewModel);
    map.put(ReviewsViewModel.class.getName(),
        () -> new ReviewsViewModel(new GetReviewsListingUseCaseImpl(reviewsRepository()), stateHandle));
    // Search goes through SearchRepositoryImpl over SearchMenuApi rather than over ShopService.
    map.put(SearchViewModel.class.getName(),
        () -> new SearchViewModel(stateHandle, new SearchRepositoryImpl(searchMenuApi())));
    map.put(CartViewModel.class.getName(), this::cartViewModel);
    map.put(HomeViewModel.class.getName(), this::homeViewModel);
    // The privacy policy and user agreement share one user repository.
    map.put(AboutViewModel.class.getName(), () -> {
      UserRepositoryImpl userRepository = userRepository();
      return new AboutViewModel(
          new GetPrivacyPolicyUseCaseImpl(userRepository), new GetUserAgreementUseCaseImpl(userRepository));
    });
    map.put(CatalogViewModel.class.getName(),
        () -> new CatalogViewModel(new GetMainMenuUseCaseImpl(new MenuRepositoryImpl(searchMenuApi()))));
    // The help content and the information page share one content repository.
    map.put(HelpViewModel.class.getName(), () -> {
      ContentRepositoryImpl contentRepository = contentRepository();
      return new HelpViewModel(
          new GetHelpUseCaseImpl(contentRepository), new GetInformationPageUseCase(contentRepository));
    });
    map.put(OrdersViewModel.class.getName(), this::ordersViewModel);
    map.put(OrderTrackingViewModel.class.getName(),
        () -> new OrderTrackingViewModel(new GetOrderTrackingUseCaseImpl(orderRepository())));
    map.put(ChangePasswordViewModel.class.getName(),
        () -> new ChangePasswordViewModel(new ChangePasswordUseCaseImpl(userRepository())));
    // EndRegistration and SettingsProfile each receive their own EditUserUseCaseImpl over a
    // separate user repository.
    map.put(EndRegistrationViewModel.class.getName(),
        () -> new EndRegistrationViewModel(new EditUserUseCaseImpl(userRepository())));
    map.put(SettingsProfileViewModel.class.getName(),
        () -> new SettingsProfileViewModel(new EditUserUseCaseImpl(userRepository())));
    // Reading and changing notification settings share one user repository.
    map.put(NotificationViewModel.class.getName(), () -> {
      UserRepositoryImpl userRepository = userRepository();
      return new NotificationViewModel(
          new GetNotificationSettingsUseCaseImpl(userRepository),
          new ChangeNotificationSettingsUseCaseImpl(userRepository));
    });
    // The checkout cart and the delivery options come from independent cart and delivery
    // repositories.
    map.put(DeliveryTypesViewModel.class.getName(),
        () -> new DeliveryTypesViewModel(
            new GetCheckoutCartUseCaseImpl(cartRepository()),
            new CheckoutDeliveryUseCaseImpl(new DeliveryRepositoryImpl(shopService(), prefs()))));
    // ShopViewModel receives the preferences twice: once inside StoresRepositoryImpl and once
    // directly.
    map.put(ShopViewModel.class.getName(),
        () -> new ShopViewModel(stateHandle, new GetShopsUseCase(new StoresRepositoryImpl(shopService(), prefs())), prefs()));
    map.put(ProductLogisticInfoViewModel.class.getName(),
        () -> new ProductLogisticInfoViewModel(
            new PickPointsForProductUseCaseImpl(new DeliveryRepositoryImpl(shopService(), prefs()))));
    map.put(ReturnGoodsViewModel.class.getName(), this::returnGoodsViewModel);
    // The map is returned read-only, so callers cannot add or replace providers.
    return Collections.unmodifiableMap(map);
  }

}
