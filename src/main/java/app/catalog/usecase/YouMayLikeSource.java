package app.catalog.usecase;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.catalog.YouMayLikeCollection;

import kotlin.coroutines.Continuation;
import flow.DataFlow;

/**
 * Returns, via the continuation, a flow of data events with the you-may-like collection.
 */
public interface YouMayLikeSource {
    Object fetchYouMayLike(Continuation<? super DataFlow<DataEvent<YouMayLikeCollection>>> continuation);
}
