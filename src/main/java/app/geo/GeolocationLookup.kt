/*
 * Takes a postal code and a city name, both non-null, and reports the resulting geolocation
 * through DataEvent values in a flow.
 */
package app.geo;

import kotlinx.coroutines.flow.Flow
import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.geo.Geolocation;

interface GeolocationLookup {
    /**
     * Suspends; looks a geolocation up from two string arguments and yields its event flow.
     */
    suspend fun lookupGeolocation(postalCode: String, city: String): Flow<DataEvent<Geolocation>>
}
