/*
 * Location lookups: a geolocation with no input, one chosen by city and country code, and city
 * lists, either all cities or those of one region id.
 */
package app.api;

import ru.torrodex.mobileapp.domain.models.geo.City;
import ru.torrodex.mobileapp.domain.models.geo.Geolocation;

interface GeoApi {
    /**
     * Takes no arguments. getGeolocationByCity yields the same type for an explicit city and
     * country code.
     */
    suspend fun getGeolocation(): Result<Geolocation>

    /**
     * Gets list of cities.
     */
    suspend fun getCities(): Result<List<City>>

    /**
     * Gets geolocation matching given city and country.
     */
    suspend fun getGeolocationByCity(city: String, countryCode: String): Result<Geolocation>

    /**
     * Gets list of cities of given region.
     */
    suspend fun getCitiesByRegion(regionId: String): Result<List<City>>
}
