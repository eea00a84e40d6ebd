/*
 * A source of horizontal cards that takes no arguments; collecting the returned flow gives the
 * list inside data events.
 */
package app.catalog.usecase;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.catalog.HorizontalCard;

import kotlinx.coroutines.flow.Flow

/**
 * Returns, via the continuation, a flow of data events holding the horizontal card list.
 */
interface HorizontalCardSource {
    suspend fun fetchHorizontalCards(): Flow<DataEvent<List<HorizontalCard>>>
}
