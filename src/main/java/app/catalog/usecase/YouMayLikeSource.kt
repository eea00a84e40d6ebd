/*
 * Catalog contract for the you-may-like collection; like the viewed collection, it is fetched
 * without any argument from the caller.
 */
package app.catalog.usecase;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.catalog.YouMayLikeCollection;

import kotlinx.coroutines.flow.Flow

/**
 * Returns, via the continuation, a flow of data events with the you-may-like collection.
 */
interface YouMayLikeSource {
    suspend fun fetchYouMayLike(): Flow<DataEvent<YouMayLikeCollection>>
}
