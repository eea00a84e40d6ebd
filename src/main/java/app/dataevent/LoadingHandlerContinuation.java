package app.dataevent;

import bc.c_2;
import bc.e_2;
import zb.d_2;

@e_2(c = "ru.torrodex.dataevent.DataEventContext", f = "DataEventContext.kt", l = {106}, m = "loadingHandler")
public final class LoadingHandlerContinuation extends c_2 {

    public Object firstLocal;
    public Object result;
    public int label;
    public final DataEventContext<Object> dataEventContext;

    // Holds loadingHandler's local and resume label across its suspension, so the call can
    // continue where it stopped.
    public LoadingHandlerContinuation(DataEventContext<Object> dataEventContext, d_2<? super LoadingHandlerContinuation> continuation) {
        super((d_2) continuation);
        this.dataEventContext = dataEventContext;
    }

    @Override
    public final Object z(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as resumed.
        this.label |= 0x80000000;
        // Re-enters loadingHandler with this frame. The saved label tells it which point to resume
        // from.
        return DataEventContext.loadingHandler(this.dataEventContext, this);
    }
}
