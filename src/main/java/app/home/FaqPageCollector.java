package app.home;

import android.os.Bundle;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.content.HelpSectionPage;
import ru.torrodex.mobileapp.presentation.ui.home.HomeFragment;

/**
 * Opens the received help page in simpleInformationDialog. The content view is hidden first.
 */
@bc.e_2(c = "ru.torrodex.mobileapp.presentation.ui.home.HomeFragment$onFaqItemClick$1$2", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class FaqPageCollector extends bc.h_2 implements gc.p_2 {
    public Object page;
    public final HomeFragment fragment;

    public FaqPageCollector(HomeFragment homeFragment, zb.d_2<? super FaqPageCollector> continuation) {
        super(2, (zb.d_2) continuation);
        this.fragment = homeFragment;
    }

    @Override
    public final zb.d_2<vb.o_2> m(Object obj, zb.d_2<?> continuation) {
        FaqPageCollector faqPageCollector = new FaqPageCollector(this.fragment, (zb.d_2) continuation);
        faqPageCollector.page = obj;
        return (zb.d_2<vb.o_2>) (zb.d_2) faqPageCollector;
    }

    @Override
    public Object t(Object obj, Object continuation) {
        HelpSectionPage helpSectionPage = (HelpSectionPage) obj;
        FaqPageCollector faqPageCollector = new FaqPageCollector(this.fragment, (zb.d_2) continuation);
        faqPageCollector.page = helpSectionPage;
        vb.o_2 unit = vb.o_2.a;
        faqPageCollector.z(unit);
        return unit;
    }

    @Override
    public final Object z(Object obj) {
        ac.a_2 coroutineSingletons = ac.a_2.COROUTINE_SUSPENDED;
        l4.t0_2.w(obj);
        HelpSectionPage helpSectionPage = (HelpSectionPage) this.page;
        this.fragment.getContentView().setVisibility(8);
        // The page travels as dialog arguments under the keys "text" and "title". These names are
        // the contract with the destination, so changing them means changing where they are read.
        vb.h_2[] pairs = new vb.h_2[2];
        String text = helpSectionPage.getText();
        pairs[0] = new vb.h_2<>("text", text);
        String title = helpSectionPage.getTitle();
        pairs[1] = new vb.h_2<>("title", title);
        Bundle bundle = c.a_2.a(pairs);
        // Navigates with the bundle and no navigation options.
        c.f_2.k(this.fragment).i(R.id.simpleInformationDialog, bundle, null);
        return vb.o_2.a;
    }
}
