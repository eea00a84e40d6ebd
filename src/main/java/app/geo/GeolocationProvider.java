package app.geo;

import app.flow.DataFlow;

import kotlin.coroutines.Continuation;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.geo.Geolocation;

public interface GeolocationProvider {
    /**
     * Suspends, then yields a flow carrying a single geolocation event type.
     */
    Object loadGeolocation(Continuation<? super DataFlow<DataEvent<Geolocation>>> continuation);
}
