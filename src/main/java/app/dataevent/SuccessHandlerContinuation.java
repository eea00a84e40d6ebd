/*
 * Holds the suspended state of DataEventContext.successHandler so that call can resume later. It
 * has one local slot, plus result and label for the resumed value and the re-entry point.
 * invokeSuspend stores the resumed value and calls successHandler again with this object, passing
 * null as its second argument.
 */
package app.dataevent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "ru.torrodex.dataevent.DataEventContext", f = "DataEventContext.kt", l = {161, 166}, m = "successHandler")
public final class SuccessHandlerContinuation extends ContinuationImpl {

    public Object firstLocal;
    public Object result;
    public int label;
    // The context whose successHandler is re-entered on resumption.
    public final DataEventContext<Object> dataEventContext;

    public SuccessHandlerContinuation(DataEventContext<Object> dataEventContext, Continuation<? super SuccessHandlerContinuation> continuation) {
        super((Continuation) continuation);
        this.dataEventContext = dataEventContext;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as resumed.
        this.label |= 0x80000000;
        return DataEventContext.successHandler(this.dataEventContext, null, this);
    }
}
