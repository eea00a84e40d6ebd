package app.catalog.usecase;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.catalog.AccessoriesCollection;

import kotlin.coroutines.Continuation;
import flow.DataFlow;

/**
 * Returns, via the continuation, a flow of data events with the accessories for the id.
 */
public interface AccessoriesSource {
    Object fetchAccessories(String id, Continuation<? super DataFlow<DataEvent<AccessoriesCollection>>> continuation);
}
