/*
 * A source of the gift collection that takes no arguments; collecting the returned flow yields it
 * wrapped in data events.
 */
package app.catalog.usecase;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.catalog.GiftCollection;

import kotlinx.coroutines.flow.Flow

/**
 * Returns, via the continuation, a flow of data events holding the gift collection.
 */
interface GiftCollectionSource {
    suspend fun fetchGiftCollection(): Flow<DataEvent<GiftCollection>>
}
