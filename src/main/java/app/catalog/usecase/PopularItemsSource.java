package app.catalog.usecase;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.catalog.PopularCollection;

import kotlin.coroutines.Continuation;
import flow.DataFlow;

/**
 * Returns, via the continuation, a flow of data events holding the popular items collection.
 */
public interface PopularItemsSource {
    Object fetchPopularItems(Continuation<? super DataFlow<DataEvent<PopularCollection>>> continuation);
}
