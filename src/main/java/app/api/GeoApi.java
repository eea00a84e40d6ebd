package app.api;

import java.util.List;

import ru.torrodex.mobileapp.domain.models.geo.City;
import ru.torrodex.mobileapp.domain.models.geo.Geolocation;
import vb.i_2;
import zb.d_2;

public interface GeoApi {
    /**
     * Takes no arguments. getGeolocationByCity yields the same type for an explicit city and
     * country code.
     */
    Object getGeolocation(d_2<? super i_2<Geolocation>> _completion);

    /**
     * Gets list of cities.
     */
    Object getCities(d_2<? super i_2<? extends List<City>>> _completion);

    /**
     * Gets geolocation matching given city and country.
     */
    Object getGeolocationByCity(String city, String countryCode, d_2<? super i_2<Geolocation>> _completion);

    /**
     * Gets list of cities of given region.
     */
    Object getCitiesByRegion(String regionId, d_2<? super i_2<? extends List<City>>> _completion);
}
