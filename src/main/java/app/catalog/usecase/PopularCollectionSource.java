package app.catalog.usecase;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.catalog.PopularCollection;

import kotlin.coroutines.Continuation;
import flow.DataFlow;

/**
 * Returns, via the continuation, a flow of data events holding the popular collection.
 */
public interface PopularCollectionSource {
    Object fetchPopularCollection(Continuation<? super DataFlow<DataEvent<PopularCollection>>> continuation);
}
