package app.home;

import app.fragments.BaseFragment;
import ru.torrodex.mobileapp.presentation.ui.home.HomeFragment;

/**
 * Error branch of onFaqItemClick. It shows the Throwable with no retry action, unlike
 * CatalogModeErrorCollector, which passes CatalogModeObserver.
 */
@bc.e_2(c = "ru.torrodex.mobileapp.presentation.ui.home.HomeFragment$onFaqItemClick$1$3", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class FaqErrorCollector extends bc.h_2 implements gc.p_2 {
    public Object error;
    public final HomeFragment fragment;

    public FaqErrorCollector(HomeFragment homeFragment, zb.d_2<? super FaqErrorCollector> continuation) {
        super(2, (zb.d_2) continuation);
        this.fragment = homeFragment;
    }

    @Override
    public final zb.d_2<vb.o_2> m(Object obj, zb.d_2<?> continuation) {
        FaqErrorCollector faqErrorCollector = new FaqErrorCollector(this.fragment, (zb.d_2) continuation);
        faqErrorCollector.error = obj;
        return (zb.d_2<vb.o_2>) (zb.d_2) faqErrorCollector;
    }

    @Override
    public Object t(Object obj, Object continuation) {
        Throwable th = (Throwable) obj;
        FaqErrorCollector faqErrorCollector = new FaqErrorCollector(this.fragment, (zb.d_2) continuation);
        faqErrorCollector.error = th;
        vb.o_2 unit = vb.o_2.a;
        faqErrorCollector.z(unit);
        return unit;
    }

    @Override
    public final Object z(Object obj) {
        ac.a_2 coroutineSingletons = ac.a_2.COROUTINE_SUSPENDED;
        l4.t0_2.w(obj);
        BaseFragment.showError(this.fragment, (Throwable) this.error, null, null, null, 14, null);
        return vb.o_2.a;
    }
}
