package app.catalog.usecase;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.catalog.ViewedCollection;

import kotlin.coroutines.Continuation;
import flow.DataFlow;

/**
 * Returns, via the continuation, a flow of data events holding the viewed collection.
 */
public interface ViewedCollectionSource {
    Object fetchViewedCollection(Continuation<? super DataFlow<DataEvent<ViewedCollection>>> continuation);
}
