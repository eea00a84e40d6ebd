/*
 * Holds the suspended state of DataEventContext.loadingHandler so that call can resume later. It
 * has one local slot, plus result and label for the resumed value and the re-entry point.
 * invokeSuspend stores the resumed value and calls loadingHandler again with only the context and
 * this object.
 */
package app.dataevent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "ru.torrodex.dataevent.DataEventContext", f = "DataEventContext.kt", l = {106}, m = "loadingHandler")
public final class LoadingHandlerContinuation extends ContinuationImpl {

    public Object firstLocal;
    public Object result;
    public int label;
    // The context whose loadingHandler is re-entered on resumption.
    public final DataEventContext<Object> dataEventContext;

    public LoadingHandlerContinuation(DataEventContext<Object> dataEventContext, Continuation<? super LoadingHandlerContinuation> continuation) {
        super((Continuation) continuation);
        this.dataEventContext = dataEventContext;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as resumed.
        this.label |= 0x80000000;
        return DataEventContext.loadingHandler(this.dataEventContext, this);
    }
}
