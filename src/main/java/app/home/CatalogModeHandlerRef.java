/*
 * Function1 wrapper that forwards a DataEventContext to the fragment's catalogModeHandler and
 * returns Unit, so the handler can be passed around and called as a plain function value.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

import app.dataevent.DataEventContext;
import ru.torrodex.mobileapp.presentation.ui.home.HomeFragment;

public final class CatalogModeHandlerRef extends FunctionReferenceImpl implements Function1 {
    public CatalogModeHandlerRef(Object obj) {
        // obj becomes the receiver and must be a HomeFragment, because invoke casts it to one.
        super(1, obj, HomeFragment.class, "catalogModeHandler", "catalogModeHandler(Lapp/dataevent/DataEventContext;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // A non-DataEventContext argument fails here with ClassCastException.
        DataEventContext dataEventContext = (DataEventContext) obj;
        // A null context fails here, before the handler is reached.
        Intrinsics.checkNotNullParameter(dataEventContext, "p0");
        ((HomeFragment) this.receiver).catalogModeHandler(dataEventContext);
        return Unit.INSTANCE;
    }
}
