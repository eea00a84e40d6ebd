/*
 * Provides the geolocation from GeoApi.getGeolocation as a cold flow of a LOADING event followed
 * by the converted result.
 */
package app.geo

import app.api.GeoApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.dataevent.core.DataEvent.Status
import ru.torrodex.mobileapp.domain.models.geo.Geolocation
import tracing.toDataEvent

internal class GeoByIpUseCaseImpl(private val geoRepository: GeoApi) : GeolocationProvider {
    override suspend fun loadGeolocation(): Flow<DataEvent<Geolocation>> =
        flow {
            // LOADING carries null in both remaining fields, so collectors get no payload until
            // the second emission.
            emit(DataEvent<Geolocation>(Status.LOADING, null, null))
            emit(geoRepository.getGeolocation().toDataEvent())
        }
}
