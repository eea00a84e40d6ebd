package app.geo;

import app.flow.DataFlow;

import kotlin.coroutines.Continuation;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.geo.Geolocation;

public interface GeolocationLookup {
    /**
     * Suspends; looks a geolocation up from two string arguments and yields its event flow.
     */
    Object lookupGeolocation(String str, String str2, Continuation<? super DataFlow<DataEvent<Geolocation>>> continuation);
}
