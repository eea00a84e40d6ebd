package app.dataevent;

import bc.c_2;
import bc.e_2;
import zb.d_2;

@e_2(c = "ru.torrodex.dataevent.DataEventContext", f = "DataEventContext.kt", l = {138}, m = "errorHandler")
public final class ErrorHandlerContinuation extends c_2 {

    public Object firstLocal;
    public Object secondLocal;
    public Object result;
    public int label;
    public final DataEventContext<Object> dataEventContext;

    // Holds errorHandler's locals and resume label across its suspension, so the call can continue
    // where it stopped.
    public ErrorHandlerContinuation(DataEventContext<Object> dataEventContext, d_2<? super ErrorHandlerContinuation> continuation) {
        super((d_2) continuation);
        this.dataEventContext = dataEventContext;
    }

    @Override
    public final Object z(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as resumed.
        this.label |= 0x80000000;
        // Re-enters errorHandler with null for the argument. The saved locals and label let it
        // resume instead of starting over.
        return DataEventContext.errorHandler(this.dataEventContext, null, this);
    }
}
