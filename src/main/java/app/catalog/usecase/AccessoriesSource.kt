/*
 * One suspending call per id returns a flow; collecting it delivers the accessories as data
 * events.
 */
package app.catalog.usecase;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.catalog.AccessoriesCollection;

import kotlinx.coroutines.flow.Flow

/**
 * Returns, via the continuation, a flow of data events with the accessories for the id.
 */
interface AccessoriesSource {
    suspend fun fetchAccessories(id: String): Flow<DataEvent<AccessoriesCollection>>
}
