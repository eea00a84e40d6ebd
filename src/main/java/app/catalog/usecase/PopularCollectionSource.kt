/*
 * Catalog contract for the popular collection; values arrive only when the caller collects the
 * flow the suspending call returns.
 */
package app.catalog.usecase;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.catalog.PopularCollection;

import kotlinx.coroutines.flow.Flow

/**
 * Returns, via the continuation, a flow of data events holding the popular collection.
 */
interface PopularCollectionSource {
    suspend fun fetchPopularCollection(): Flow<DataEvent<PopularCollection>>
}
