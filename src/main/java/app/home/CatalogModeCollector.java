/*
 * Reacts to a catalog-mode Boolean delivered to the home fragment by hiding the fragment's content
 * view and switching between two layouts in the fragment binding. When the flag is false, the main
 * content layout is shown, its lists get their adapters, and one coroutine per home section is
 * launched in the home view model's scope. When the flag is true, the catalog-mode layout is shown
 * with only the sport and FAQ lists, and a catalog-mode load plus a sports load are launched.
 * invokeSuspend has no suspension point, so all of this runs on the calling thread before invoke
 * returns.
 */
package app.home;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.util.Log;
import android.view.View;

import java.util.Objects;

import androidx.lifecycle.ViewModelKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

import app.catalog.ProductCardGridAdapter;
import app.catalog.ProductCardListAdapter;
import ru.torrodex.mobileapp.databinding.FragmentHomeBinding;
import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.presentation.ui.home.HomeFragment;
import ru.torrodex.mobileapp.presentation.ui.home.HomeViewModel;

@DebugMetadata(c = "ru.torrodex.mobileapp.presentation.ui.home.HomeFragment$catalogModeHandler$1$1", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class CatalogModeCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    // Flag for this run; create and invoke set it on a fresh instance before invokeSuspend reads
    // it, so the instance used as a factory keeps its own value.
    public boolean catalogMode;
    // Fragment whose binding, adapters and view model are used; every copy made in create and
    // invoke shares it.
    public final HomeFragment fragment;

    // Arity 2 matches Function2, which takes the flag value and the continuation.
    public CatalogModeCollector(HomeFragment homeFragment, Continuation<? super CatalogModeCollector> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = homeFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A new instance is built per value rather than reusing this one, so repeated emissions
        // never overwrite each other's flag.
        CatalogModeCollector catalogModeCollector = new CatalogModeCollector(this.fragment, (Continuation) continuation);
        // The cast to Boolean is unboxed into the boolean field, so a null value throws
        // NullPointerException here.
        catalogModeCollector.catalogMode = (Boolean) obj;
        return (Continuation<Unit>) (Continuation) catalogModeCollector;
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        // Same unboxing as in create: a null value fails before any instance is built.
        boolean flag = (Boolean) obj;
        CatalogModeCollector catalogModeCollector = new CatalogModeCollector(this.fragment, (Continuation) continuation);
        catalogModeCollector.catalogMode = flag;
        Unit unit = Unit.INSTANCE;
        // The body runs directly with Unit as its result argument and finishes before invoke
        // returns; invoke returns Unit whatever the body does.
        catalogModeCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingletons = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the argument is a failed Result; the Unit passed by invoke always passes.
        ResultKt.throwOnFailure(obj);
        boolean z = this.catalogMode;
        Log.d("Home", "Catalog mode flag received. Flag is " + z);
        // The content view is set to GONE (8) in both branches, before the layouts are swapped.
        this.fragment.getContentView().setVisibility(8);
        // False selects the regular home page with all of its sections.
        if (!z) {
            HomeFragment homeFragment = this.fragment;
            FragmentHomeBinding binding = homeFragment.binding;
            // A null binding means the fragment has no view binding; the Kotlin
            // uninitialized-property exception is thrown, and the following throw is never
            // reached.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The catalog layout goes GONE and the main layout VISIBLE (0), the mirror of the
            // other branch.
            View view = binding.catalogModeLyt;
            Intrinsics.checkNotNullExpressionValue(view, "binding.catalogModeLyt");
            view.setVisibility(8);
            View view2 = binding.mainContentLyt;
            Intrinsics.checkNotNullExpressionValue(view2, "binding.mainContentLyt");
            view2.setVisibility(0);
            // Each list gets the adapter returned by the matching fragment getter before any load
            // is started below; the sport adapter from the same getter is also used by
            // sportCatalogModeRv in the other branch.
            binding.bannersVp.setAdapter((BannerAdapter) homeFragment.getBannerAdapter());
            binding.ageRv.setAdapter((AgeCategoryAdapter) homeFragment.getAgeAdapter());
            binding.sportRv.setAdapter(homeFragment.getSportAdapter());
            binding.popularRv.setAdapter((ProductCardListAdapter) homeFragment.getPopularAdapter());
            binding.giftsRv.setAdapter((ProductCardListAdapter) homeFragment.getGiftAdapter());
            binding.youLikeRv.setAdapter((ProductCardGridAdapter) homeFragment.getYouLikeAdapter());
            binding.utpVp.setAdapter((UtpAdapter) homeFragment.getUtpAdapter());
            // Each of the eight launches that follow uses the same pattern: fetch the view model,
            // requireNonNull it (NullPointerException if null), then launch in viewModelScope with
            // an empty context and default start, calling one loader's load. The launches are
            // independent, so the code order is the start order only, not the completion order.
            HomeViewModel homeViewModel = homeFragment.getHomeViewModel();
            Objects.requireNonNull(homeViewModel);
            BuildersKt.launch(ViewModelKt.getViewModelScope(homeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new GiftIdeasLoader(homeViewModel).load((Continuation) continuation));
            HomeViewModel homeViewModel2 = homeFragment.getHomeViewModel();
            Objects.requireNonNull(homeViewModel2);
            BuildersKt.launch(ViewModelKt.getViewModelScope(homeViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new AgeGroupsLoader(homeViewModel2).load((Continuation) continuation));
            HomeViewModel homeViewModel3 = homeFragment.getHomeViewModel();
            Objects.requireNonNull(homeViewModel3);
            BuildersKt.launch(ViewModelKt.getViewModelScope(homeViewModel3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SportsLoader(homeViewModel3).load((Continuation) continuation));
            HomeViewModel homeViewModel4 = homeFragment.getHomeViewModel();
            Objects.requireNonNull(homeViewModel4);
            BuildersKt.launch(ViewModelKt.getViewModelScope(homeViewModel4), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PopularProductsLoader(homeViewModel4).load((Continuation) continuation));
            HomeViewModel homeViewModel5 = homeFragment.getHomeViewModel();
            Objects.requireNonNull(homeViewModel5);
            BuildersKt.launch(ViewModelKt.getViewModelScope(homeViewModel5), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new BannersLoader(homeViewModel5).load((Continuation) continuation));
            HomeViewModel homeViewModel6 = homeFragment.getHomeViewModel();
            Objects.requireNonNull(homeViewModel6);
            BuildersKt.launch(ViewModelKt.getViewModelScope(homeViewModel6), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new HorizontalCardsLoader(homeViewModel6).load((Continuation) continuation));
            HomeViewModel homeViewModel7 = homeFragment.getHomeViewModel();
            Objects.requireNonNull(homeViewModel7);
            BuildersKt.launch(ViewModelKt.getViewModelScope(homeViewModel7), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new YouMayLikeProductsLoader(homeViewModel7).load((Continuation) continuation));
            HomeViewModel homeViewModel8 = homeFragment.getHomeViewModel();
            Objects.requireNonNull(homeViewModel8);
            BuildersKt.launch(ViewModelKt.getViewModelScope(homeViewModel8), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new UtpsLoader(homeViewModel8).load((Continuation) continuation));
            HomeViewModel homeViewModel9 = homeFragment.getHomeViewModel();
            // The yellow notification load runs only when the YELLOW_NOTIFICATION_STATE preference
            // is true; a missing key defaults to true, so it runs until something stores false.
            if (homeViewModel9.getPrefs().getBoolean("YELLOW_NOTIFICATION_STATE", true)) {
                Log.d("Home", "User have no notification hidden state");
                BuildersKt.launch(ViewModelKt.getViewModelScope(homeViewModel9), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new YellowNotificationLoader(homeViewModel9).load((Continuation) continuation));
            }
        } else {
            // True selects catalog mode, which binds only the sport and FAQ lists.
            HomeFragment homeFragment2 = this.fragment;
            FragmentHomeBinding binding = homeFragment2.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View view3 = binding.catalogModeLyt;
            Intrinsics.checkNotNullExpressionValue(view3, "binding.catalogModeLyt");
            // The catalog layout becomes VISIBLE and the main layout GONE.
            view3.setVisibility(0);
            View view4 = binding.mainContentLyt;
            Intrinsics.checkNotNullExpressionValue(view4, "binding.mainContentLyt");
            view4.setVisibility(8);
            // The same sport adapter instance is bound here as in the regular branch, so both
            // lists depend on one adapter state.
            binding.sportCatalogModeRv.setAdapter(homeFragment2.getSportAdapter());
            binding.faqRv.setAdapter((HelpRegionAdapter) homeFragment2.getFaqAdapter());
            HomeViewModel homeViewModel10 = homeFragment2.getHomeViewModel();
            // A LOADING DataEvent with no data or error goes to the catalog-mode live data before
            // CatalogModeHomeLoader is launched.
            homeViewModel10.getCatalogModeHolder().setValue(new DataEvent<>(DataEvent.Status.LOADING, null, null));
            BuildersKt.launch(ViewModelKt.getViewModelScope(homeViewModel10), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new CatalogModeHomeLoader(homeViewModel10).load((Continuation) continuation));
            HomeViewModel homeViewModel11 = homeFragment2.getHomeViewModel();
            Objects.requireNonNull(homeViewModel11);
            // The sports load is launched in both branches.
            BuildersKt.launch(ViewModelKt.getViewModelScope(homeViewModel11), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SportsLoader(homeViewModel11).load((Continuation) continuation));
        }
        // Returns Unit; invoke ignores this value.
        return Unit.INSTANCE;
    }
}
