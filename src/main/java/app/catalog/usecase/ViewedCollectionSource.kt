/*
 * Catalog contract for the viewed collection; the call takes no argument, so nothing from the
 * caller narrows what is returned.
 */
package app.catalog.usecase;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.catalog.ViewedCollection;

import kotlinx.coroutines.flow.Flow

/**
 * Returns, via the continuation, a flow of data events holding the viewed collection.
 */
interface ViewedCollectionSource {
    suspend fun fetchViewedCollection(): Flow<DataEvent<ViewedCollection>>
}
