/*
 * Needs no input, unlike the postal-code lookup; the caller just collects the geolocation's
 * DataEvent values.
 */
package app.geo;

import kotlinx.coroutines.flow.Flow
import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.geo.Geolocation;

interface GeolocationProvider {
    /**
     * Suspends, then yields a flow carrying a single geolocation event type.
     */
    suspend fun loadGeolocation(): Flow<DataEvent<Geolocation>>
}
