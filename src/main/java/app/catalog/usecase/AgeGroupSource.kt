/*
 * A source of age groups that takes no arguments and delivers them as data events through the
 * returned flow.
 */
package app.catalog.usecase;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.catalog.AgeGroup;

import kotlinx.coroutines.flow.Flow

/**
 * Returns, via the continuation, a flow of data events holding the list of age groups.
 */
interface AgeGroupSource {
    suspend fun fetchAgeGroups(): Flow<DataEvent<List<AgeGroup>>>
}
