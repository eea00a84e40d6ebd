package app.catalog.usecase;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.catalog.GiftCollection;

import kotlin.coroutines.Continuation;
import flow.DataFlow;

/**
 * Returns, via the continuation, a flow of data events holding the gift collection.
 */
public interface GiftCollectionSource {
    Object fetchGiftCollection(Continuation<? super DataFlow<DataEvent<GiftCollection>>> continuation);
}
