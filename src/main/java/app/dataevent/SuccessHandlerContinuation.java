package app.dataevent;

import bc.c_2;
import bc.e_2;
import zb.d_2;

@e_2(c = "ru.torrodex.dataevent.DataEventContext", f = "DataEventContext.kt", l = {161, 166}, m = "successHandler")
public final class SuccessHandlerContinuation extends c_2 {

    public Object firstLocal;
    public Object result;
    public int label;
    public final DataEventContext<Object> dataEventContext;

    // Holds successHandler's local and resume label across its two suspension points.
    public SuccessHandlerContinuation(DataEventContext<Object> dataEventContext, d_2<? super SuccessHandlerContinuation> continuation) {
        super((d_2) continuation);
        this.dataEventContext = dataEventContext;
    }

    @Override
    public final Object z(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as resumed.
        this.label |= 0x80000000;
        // Re-enters successHandler with null for the argument. The label tells it which of the two
        // suspension points to continue from.
        return DataEventContext.successHandler(this.dataEventContext, null, this);
    }
}
