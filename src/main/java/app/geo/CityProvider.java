package app.geo;

import java.util.List;

import app.flow.DataFlow;

import kotlin.coroutines.Continuation;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.geo.City;

public interface CityProvider {
    /**
     * Suspends, then yields a flow of city-list events; it takes no search argument.
     */
    Object loadCities(Continuation<? super DataFlow<? extends DataEvent<? extends List<City>>>> continuation);
}
