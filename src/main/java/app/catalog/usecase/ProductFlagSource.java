package app.catalog.usecase;

import ru.torrodex.dataevent.core.DataEvent;

import kotlin.coroutines.Continuation;
import flow.DataFlow;

/**
 * Returns, via the continuation, a flow of data events with a boolean flag for the product id.
 */
public interface ProductFlagSource {
    Object fetchProductFlag(String id, Continuation<? super DataFlow<DataEvent<Boolean>>> continuation);
}
