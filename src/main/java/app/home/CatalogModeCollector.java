package app.home;

import android.util.Log;
import android.view.View;

import java.util.Objects;

import app.catalog.ProductCardGridAdapter;
import app.catalog.ProductCardListAdapter;
import app.databinding.CourierDeliveryBinding;
import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.presentation.ui.home.HomeFragment;
import ru.torrodex.mobileapp.presentation.ui.home.HomeViewModel;

/**
 * Handles each catalog-mode flag. false shows the main home content and true shows the
 * catalog-mode panel. Each branch attaches its own adapters and starts its own loads.
 */
@bc.e_2(c = "ru.torrodex.mobileapp.presentation.ui.home.HomeFragment$catalogModeHandler$1$1", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class CatalogModeCollector extends bc.h_2 implements gc.p_2 {
    public boolean catalogMode;
    public final HomeFragment fragment;

    public CatalogModeCollector(HomeFragment homeFragment, zb.d_2<? super CatalogModeCollector> continuation) {
        super(2, (zb.d_2) continuation);
        this.fragment = homeFragment;
    }

    @Override
    public final zb.d_2<vb.o_2> m(Object obj, zb.d_2<?> continuation) {
        CatalogModeCollector catalogModeCollector = new CatalogModeCollector(this.fragment, (zb.d_2) continuation);
        // m and t each build a fresh instance and copy the flag into it. z reads only that copy,
        // so each emission is handled on its own.
        catalogModeCollector.catalogMode = (Boolean) obj;
        return (zb.d_2<vb.o_2>) (zb.d_2) catalogModeCollector;
    }

    @Override
    public Object t(Object obj, Object continuation) {
        boolean flag = (Boolean) obj;
        CatalogModeCollector catalogModeCollector = new CatalogModeCollector(this.fragment, (zb.d_2) continuation);
        catalogModeCollector.catalogMode = flag;
        vb.o_2 unit = vb.o_2.a;
        catalogModeCollector.z(unit);
        return unit;
    }

    @Override
    public final Object z(Object obj) {
        ac.a_2 coroutineSingletons = ac.a_2.COROUTINE_SUSPENDED;
        l4.t0_2.w(obj);
        boolean z = this.catalogMode;
        Log.d("Home", "Catalog mode flag received. Flag is " + z);
        // Hidden before either branch runs, so the content view never stays visible once a flag
        // arrives. CatalogModeLoadingCollector shows it again while the flag is being requested.
        this.fragment.getContentView().setVisibility(8);
        if (!z) {
            HomeFragment homeFragment = this.fragment;
            CourierDeliveryBinding binding = homeFragment.binding;
            if (binding == null) {
                ve.f0_2.x("binding");
                throw null;
            }
            // The two containers are switched as a pair. After either branch, exactly one of
            // bottomPanel and contentContainer is visible.
            View view = binding.bottomPanel;
            ve.f0_2.l(view, "binding.catalogModeLyt");
            view.setVisibility(8);
            View view2 = binding.contentContainer;
            ve.f0_2.l(view2, "binding.mainContentLyt");
            view2.setVisibility(0);
            // All adapters are attached before any loader below is launched.
            binding.pager.setAdapter((BannerAdapter) homeFragment.bannerAdapterDelegate.getValue());
            binding.addressesList.setAdapter((AgeCategoryAdapter) homeFragment.ageAdapterDelegate.getValue());
            binding.productList.setAdapter(homeFragment.getMap());
            binding.deliveryList.setAdapter((ProductCardListAdapter) homeFragment.popularAdapterDelegate.getValue());
            binding.pickupList.setAdapter((ProductCardListAdapter) homeFragment.giftAdapterDelegate.getValue());
            binding.recommendationList.setAdapter((ProductCardGridAdapter) homeFragment.youLikeAdapterDelegate.getValue());
            binding.mapPager.setAdapter((UtpAdapter) homeFragment.utpAdapterDelegate.getValue());
            // Each section gets its own launch, and setupMap() is called again for each one. A
            // null view model stops here with NullPointerException before that section's load
            // starts.
            HomeViewModel homeViewModel = homeFragment.setupMap();
            Objects.requireNonNull(homeViewModel);
            l4.z_2.p(c.c_2.h(homeViewModel), null, null, new PickUpMapBinding(homeViewModel, null), 3, null);
            HomeViewModel homeViewModel2 = homeFragment.setupMap();
            Objects.requireNonNull(homeViewModel2);
            l4.z_2.p(c.c_2.h(homeViewModel2), null, null, new AgeGroupsLoader(homeViewModel2, null), 3, null);
            HomeViewModel homeViewModel3 = homeFragment.setupMap();
            Objects.requireNonNull(homeViewModel3);
            l4.z_2.p(c.c_2.h(homeViewModel3), null, null, new SportsLoader(homeViewModel3, null), 3, null);
            HomeViewModel homeViewModel4 = homeFragment.setupMap();
            Objects.requireNonNull(homeViewModel4);
            l4.z_2.p(c.c_2.h(homeViewModel4), null, null, new PopularProductsLoader(homeViewModel4, null), 3, null);
            HomeViewModel homeViewModel5 = homeFragment.setupMap();
            Objects.requireNonNull(homeViewModel5);
            l4.z_2.p(c.c_2.h(homeViewModel5), null, null, new BannersLoader(homeViewModel5, null), 3, null);
            HomeViewModel homeViewModel6 = homeFragment.setupMap();
            Objects.requireNonNull(homeViewModel6);
            l4.z_2.p(c.c_2.h(homeViewModel6), null, null, new HorizontalCardsLoader(homeViewModel6, null), 3, null);
            HomeViewModel homeViewModel7 = homeFragment.setupMap();
            Objects.requireNonNull(homeViewModel7);
            l4.z_2.p(c.c_2.h(homeViewModel7), null, null, new YouMayLikeProductsLoader(homeViewModel7, null), 3, null);
            HomeViewModel homeViewModel8 = homeFragment.setupMap();
            Objects.requireNonNull(homeViewModel8);
            l4.z_2.p(c.c_2.h(homeViewModel8), null, null, new UtpsLoader(homeViewModel8, null), 3, null);
            HomeViewModel homeViewModel9 = homeFragment.setupMap();
            // The yellow notification loads only while YELLOW_NOTIFICATION_STATE is true. A
            // missing key counts as true, so it loads by default.
            if (homeViewModel9.preferences.getBoolean("YELLOW_NOTIFICATION_STATE", true)) {
                Log.d("Home", "User have no notification hidden state");
                l4.z_2.p(c.c_2.h(homeViewModel9), null, null, new YellowNotificationLoader(homeViewModel9, null), 3, null);
            }
        } else {
            HomeFragment homeFragment2 = this.fragment;
            CourierDeliveryBinding binding = homeFragment2.binding;
            if (binding == null) {
                ve.f0_2.x("binding");
                throw null;
            }
            View view3 = binding.bottomPanel;
            ve.f0_2.l(view3, "binding.catalogModeLyt");
            view3.setVisibility(0);
            View view4 = binding.contentContainer;
            ve.f0_2.l(view4, "binding.mainContentLyt");
            view4.setVisibility(8);
            binding.cartList.setAdapter(homeFragment2.getMap());
            binding.suggestionsList.setAdapter((HelpRegionAdapter) homeFragment2.faqAdapterDelegate.getValue());
            HomeViewModel homeViewModel10 = homeFragment2.setupMap();
            // A LOADING DataEvent with no data or error goes to the catalog-mode live data before
            // ProductListingUseCase is launched.
            homeViewModel10.getCatalogModeHomeLiveData().l(new DataEvent<>(DataEvent.Status.LOADING, null, null));
            l4.z_2.p(c.c_2.h(homeViewModel10), null, null, new ProductListingUseCase(homeViewModel10, null), 3, null);
            HomeViewModel homeViewModel11 = homeFragment2.setupMap();
            Objects.requireNonNull(homeViewModel11);
            // SportsLoader runs in both modes. The other main-content loaders run only when the
            // flag is false.
            l4.z_2.p(c.c_2.h(homeViewModel11), null, null, new SportsLoader(homeViewModel11, null), 3, null);
        }
        return vb.o_2.a;
    }
}
