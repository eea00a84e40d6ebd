/*
 * Source of the whole city list; collectors follow its state through DataEvent values from the
 * flow.
 */
package app.geo;

import kotlinx.coroutines.flow.Flow
import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.geo.City;

interface CityProvider {
    /**
     * Suspends, then yields a flow of city-list events; it takes no search argument.
     */
    suspend fun loadCities(): Flow<DataEvent<List<City>>>
}
