/*
 * Turns a GeoApi city search into a cold flow: each collection emits LOADING, then the converted
 * API result.
 */
package app.geo

import app.api.GeoApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.dataevent.core.DataEvent.Status
import ru.torrodex.mobileapp.domain.models.geo.City
import tracing.toDataEvent

internal class CitiesSuggestionsUseCaseImpl(private val geoRepository: GeoApi) : CitySearchSource {
    override suspend fun searchCities(query: String): Flow<DataEvent<List<City>>> =
        flow {
            emit(DataEvent(Status.LOADING, null, null))
            // The query goes to getCitiesByRegion unchanged, with no blank check.
            emit(geoRepository.getCitiesByRegion(query).toDataEvent())
        }
}
