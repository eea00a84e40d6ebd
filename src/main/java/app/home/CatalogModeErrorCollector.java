package app.home;

import android.util.Log;

import app.fragments.BaseFragment;
import ru.torrodex.mobileapp.presentation.ui.home.HomeFragment;

/**
 * Error branch of catalogModeHandler. It logs the Throwable, hides the content view and shows the
 * error with a retry action.
 */
@bc.e_2(c = "ru.torrodex.mobileapp.presentation.ui.home.HomeFragment$catalogModeHandler$1$2", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class CatalogModeErrorCollector extends bc.h_2 implements gc.p_2 {
    public Object error;
    public final HomeFragment fragment;

    public CatalogModeErrorCollector(HomeFragment homeFragment, zb.d_2<? super CatalogModeErrorCollector> continuation) {
        super(2, (zb.d_2) continuation);
        this.fragment = homeFragment;
    }

    @Override
    public final zb.d_2<vb.o_2> m(Object obj, zb.d_2<?> continuation) {
        CatalogModeErrorCollector catalogModeErrorCollector = new CatalogModeErrorCollector(this.fragment, (zb.d_2) continuation);
        catalogModeErrorCollector.error = obj;
        return (zb.d_2<vb.o_2>) (zb.d_2) catalogModeErrorCollector;
    }

    @Override
    public Object t(Object obj, Object continuation) {
        Throwable th = (Throwable) obj;
        CatalogModeErrorCollector catalogModeErrorCollector = new CatalogModeErrorCollector(this.fragment, (zb.d_2) continuation);
        catalogModeErrorCollector.error = th;
        vb.o_2 unit = vb.o_2.a;
        catalogModeErrorCollector.z(unit);
        return unit;
    }

    @Override
    public final Object z(Object obj) {
        ac.a_2 coroutineSingletons = ac.a_2.COROUTINE_SUSPENDED;
        l4.t0_2.w(obj);
        Throwable th = (Throwable) this.error;
        Log.d("Home", "Catalog mode error happened", th);
        this.fragment.getContentView().setVisibility(8);
        HomeFragment homeFragment = this.fragment;
        // CatalogModeObserver is the retry action. It requests the flag again and re-attaches
        // catalogModeHandler, so a retry goes through the same loading, result and error handling
        // as the first attempt.
        BaseFragment.showError(homeFragment, th, null, null, new CatalogModeObserver(homeFragment), 6, null);
        return vb.o_2.a;
    }
}
