package app.home;

import ru.torrodex.mobileapp.presentation.ui.home.HomeFragment;

/**
 * Loading branch of onFaqItemClick. It shows the content view while the help page is requested,
 * and FaqPageCollector hides it once the page arrives.
 */
@bc.e_2(c = "ru.torrodex.mobileapp.presentation.ui.home.HomeFragment$onFaqItemClick$1$1", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class FaqItemShowLoadingCollector extends bc.h_2 implements gc.l_2 {
    public final HomeFragment fragment;

    public FaqItemShowLoadingCollector(HomeFragment homeFragment, zb.d_2<? super FaqItemShowLoadingCollector> continuation) {
        super(1, (zb.d_2) continuation);
        this.fragment = homeFragment;
    }

    @Override
    public final zb.d_2<vb.o_2> x(zb.d_2<?> continuation) {
        return (zb.d_2<vb.o_2>) (zb.d_2) new FaqItemShowLoadingCollector(this.fragment, (zb.d_2) continuation);
    }

    @Override
    public Object v(Object continuation) {
        FaqItemShowLoadingCollector faqItemShowLoadingCollector = new FaqItemShowLoadingCollector(this.fragment, (zb.d_2) continuation);
        vb.o_2 unit = vb.o_2.a;
        faqItemShowLoadingCollector.z(unit);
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
