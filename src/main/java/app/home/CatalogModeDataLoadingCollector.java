package app.home;

import ru.torrodex.mobileapp.presentation.ui.home.HomeFragment;

/**
 * Loading branch of showCatalogModeData. It shows the content view while catalog-mode data loads.
 * The only state is the fragment, so x and v just create a new instance.
 */
@bc.e_2(c = "ru.torrodex.mobileapp.presentation.ui.home.HomeFragment$showCatalogModeData$6$1$1", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class CatalogModeDataLoadingCollector extends bc.h_2 implements gc.l_2 {
    public final HomeFragment fragment;

    public CatalogModeDataLoadingCollector(HomeFragment homeFragment, zb.d_2<? super CatalogModeDataLoadingCollector> continuation) {
        super(1, (zb.d_2) continuation);
        this.fragment = homeFragment;
    }

    @Override
    public final zb.d_2<vb.o_2> x(zb.d_2<?> continuation) {
        return (zb.d_2<vb.o_2>) (zb.d_2) new CatalogModeDataLoadingCollector(this.fragment, (zb.d_2) continuation);
    }

    @Override
    public Object v(Object continuation) {
        CatalogModeDataLoadingCollector catalogModeDataLoadingCollector = new CatalogModeDataLoadingCollector(this.fragment, (zb.d_2) continuation);
        vb.o_2 unit = vb.o_2.a;
        catalogModeDataLoadingCollector.z(unit);
        return unit;
    }

    @Override
    public final Object z(Object obj) {
        ac.a_2 coroutineSingletons = ac.a_2.COROUTINE_SUSPENDED;
        l4.t0_2.w(obj);
        this.fragment.getContentView().setVisibility(0);
        return vb.o_2.a;
    }
}
