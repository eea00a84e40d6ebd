/*
 * Holds the suspended state of DataEventContext.errorHandler so that call can resume later. The
 * two local slots and result keep values across the suspension, and label records where to
 * re-enter. invokeSuspend stores the resumed value and calls errorHandler again with this object,
 * passing null as its second argument.
 */
package app.dataevent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "ru.torrodex.dataevent.DataEventContext", f = "DataEventContext.kt", l = {138}, m = "errorHandler")
public final class ErrorHandlerContinuation extends ContinuationImpl {

    public Object firstLocal;
    public Object secondLocal;
    public Object result;
    public int label;
    // The context whose errorHandler is re-entered on resumption.
    public final DataEventContext<Object> dataEventContext;

    public ErrorHandlerContinuation(DataEventContext<Object> dataEventContext, Continuation<? super ErrorHandlerContinuation> continuation) {
        super((Continuation) continuation);
        this.dataEventContext = dataEventContext;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as resumed.
        this.label |= 0x80000000;
        return DataEventContext.errorHandler(this.dataEventContext, null, this);
    }
}
