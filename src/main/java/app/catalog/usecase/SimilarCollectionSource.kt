/*
 * Catalog contract for a similar collection; the id string passed in selects it, and values arrive
 * when the flow is collected.
 */
package app.catalog.usecase;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.catalog.SimilarCollection;

import kotlinx.coroutines.flow.Flow

/**
 * Returns, via the continuation, a flow of data events with the similar collection for the id.
 */
interface SimilarCollectionSource {
    suspend fun fetchSimilarCollection(id: String): Flow<DataEvent<SimilarCollection>>
}
