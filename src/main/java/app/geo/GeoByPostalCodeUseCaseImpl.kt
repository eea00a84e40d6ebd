/*
 * Looks up a geolocation by postal code and city through GeoApi, returning a cold flow that emits
 * LOADING and then the converted response.
 */
package app.geo

import app.api.GeoApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.dataevent.core.DataEvent.Status
import ru.torrodex.mobileapp.domain.models.geo.Geolocation
import tracing.toDataEvent

internal class GeoByPostalCodeUseCaseImpl(private val geoRepository: GeoApi) : GeolocationLookup {
    override suspend fun lookupGeolocation(
        postalCode: String,
        city: String,
    ): Flow<DataEvent<Geolocation>> =
        flow {
            emit(DataEvent<Geolocation>(Status.LOADING, null, null))
            // Both arguments are forwarded in the same order and are not checked; collecting the
            // flow again repeats the request.
            emit(geoRepository.getGeolocationByCity(postalCode, city).toDataEvent())
        }
}
