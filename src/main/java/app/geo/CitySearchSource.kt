/*
 * Counterpart of the full list source: callers pass the typed search text and collect the
 * resulting cities as DataEvent values.
 */
package app.geo;

import kotlinx.coroutines.flow.Flow
import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.geo.City;

interface CitySearchSource {
    /**
     * Suspends, then yields a flow of city-list events for the given search string.
     */
    suspend fun searchCities(query: String): Flow<DataEvent<List<City>>>
}
