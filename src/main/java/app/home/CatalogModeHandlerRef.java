package app.home;

import app.dataevent.DataEventContext;
import ru.torrodex.mobileapp.presentation.ui.home.HomeFragment;

/**
 * Forwards each DataEventContext to HomeFragment.catalogModeHandler. The fragment passed to the
 * constructor is used as the receiver.
 */
public final class CatalogModeHandlerRef extends hc.h_2 implements gc.l_2 {
    public CatalogModeHandlerRef(Object obj) {
        super(1, obj, HomeFragment.class, "catalogModeHandler", "catalogModeHandler(Lru/torrodex/dataevent/DataEventContext;)V", 0);
    }

    @Override
    public Object v(Object obj) {
        DataEventContext dataEventContext = (DataEventContext) obj;
        ve.f0_2.m(dataEventContext, "p0");
        HomeFragment.catalogModeHandler((HomeFragment) this.q, dataEventContext);
        return vb.o_2.a;
    }
}
