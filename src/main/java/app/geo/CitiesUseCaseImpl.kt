/*
 * Exposes the full GeoApi city list as a cold flow that emits LOADING, then the converted result,
 * on every collection.
 */
package app.geo

import app.api.GeoApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.dataevent.core.DataEvent.Status
import ru.torrodex.mobileapp.domain.models.geo.City
import tracing.toDataEvent

internal class CitiesUseCaseImpl(private val geoRepository: GeoApi) : CityProvider {
    override suspend fun loadCities(): Flow<DataEvent<List<City>>> =
        flow {
            emit(DataEvent(Status.LOADING, null, null))
            // The request runs only after the LOADING event has been emitted.
            emit(geoRepository.getCities().toDataEvent())
        }
}
