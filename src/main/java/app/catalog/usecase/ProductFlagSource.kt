/*
 * Catalog contract for a per-product boolean, keyed by the product id string passed in.
 */
package app.catalog.usecase;

import ru.torrodex.dataevent.core.DataEvent;

import kotlinx.coroutines.flow.Flow

/**
 * Returns, via the continuation, a flow of data events with a boolean flag for the product id.
 */
interface ProductFlagSource {
    suspend fun fetchProductFlag(id: String): Flow<DataEvent<Boolean>>
}
