package app.catalog.usecase;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.catalog.SimilarCollection;

import kotlin.coroutines.Continuation;
import flow.DataFlow;

/**
 * Returns, via the continuation, a flow of data events with the similar collection for the id.
 */
public interface SimilarCollectionSource {
    Object fetchSimilarCollection(String id, Continuation<? super DataFlow<DataEvent<SimilarCollection>>> continuation);
}
