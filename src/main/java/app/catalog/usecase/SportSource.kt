/*
 * Catalog contract for the list of sports; a caller suspends for the flow, then collects its
 * events.
 */
package app.catalog.usecase;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.catalog.Sport;

import kotlinx.coroutines.flow.Flow

/**
 * Returns, via the continuation, a flow of data events holding the list of sports.
 */
interface SportSource {
    suspend fun fetchSports(): Flow<DataEvent<List<Sport>>>
}
