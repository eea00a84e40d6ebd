package app.home;

import android.util.Log;

import ru.torrodex.mobileapp.presentation.ui.home.HomeFragment;

/**
 * Loading branch of catalogModeHandler. It shows the content view while the flag is requested. The
 * result and error collectors hide it again.
 */
@bc.e_2(c = "ru.torrodex.mobileapp.presentation.ui.home.HomeFragment$catalogModeHandler$1$3", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class CatalogModeLoadingCollector extends bc.h_2 implements gc.l_2 {
    public final HomeFragment fragment;

    public CatalogModeLoadingCollector(HomeFragment homeFragment, zb.d_2<? super CatalogModeLoadingCollector> continuation) {
        super(1, (zb.d_2) continuation);
        this.fragment = homeFragment;
    }

    @Override
    public final zb.d_2<vb.o_2> x(zb.d_2<?> continuation) {
        return (zb.d_2<vb.o_2>) (zb.d_2) new CatalogModeLoadingCollector(this.fragment, (zb.d_2) continuation);
    }

    @Override
    public Object v(Object continuation) {
        // The only state is the fragment, so a fresh instance needs nothing copied before z runs.
        CatalogModeLoadingCollector catalogModeLoadingCollector = new CatalogModeLoadingCollector(this.fragment, (zb.d_2) continuation);
        vb.o_2 unit = vb.o_2.a;
        catalogModeLoadingCollector.z(unit);
        return unit;
    }

    @Override
    public final Object z(Object obj) {
        ac.a_2 coroutineSingletons = ac.a_2.COROUTINE_SUSPENDED;
        l4.t0_2.w(obj);
        Log.d("Home", "Trying to get catalog mode flag");
        this.fragment.getContentView().setVisibility(0);
        return vb.o_2.a;
    }
}
