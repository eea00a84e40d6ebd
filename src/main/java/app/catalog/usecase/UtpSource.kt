/*
 * Catalog contract for the list of Utp items; callers suspend for the flow, then collect its
 * events.
 */
package app.catalog.usecase;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.catalog.Utp;

import kotlinx.coroutines.flow.Flow

/**
 * Returns, via the continuation, a flow of data events holding the list of Utp items.
 */
interface UtpSource {
    suspend fun fetchUtps(): Flow<DataEvent<List<Utp>>>
}
