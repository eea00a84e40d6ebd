package app.catalog.usecase;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.product.LogisticInfo;

import kotlin.coroutines.Continuation;
import flow.DataFlow;

/**
 * Returns, via the continuation, a flow of data events with the logistic info for the id.
 */
public interface LogisticInfoSource {
    Object fetchLogisticInfo(String id, Continuation<? super DataFlow<DataEvent<LogisticInfo>>> continuation);
}
