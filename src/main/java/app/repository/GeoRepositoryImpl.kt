/*
 * Wraps the shop service's geolocation and city endpoints in Result values and keeps the region
 * stored through RegionStorage in step with lookups. An IP lookup stores its result as unconfirmed
 * only while the stored region is not user-confirmed. A postal-code lookup always stores its
 * result as confirmed. When either location lookup fails, Geolocation.default is stored as
 * unconfirmed, again only while no confirmed region exists, and a GeoException is returned.
 * Cancellation and Error are rethrown rather than wrapped, so coroutine cancellation still
 * propagates.
 */
package app.repository

import android.content.SharedPreferences
import api.ShopService
import app.api.GeoApi
import mappers.toDomainCity
import mappers.toDomainGeolocation
import region.RegionStorage
import ru.torrodex.mobileapp.domain.exceptions.GeoException
import ru.torrodex.mobileapp.domain.models.geo.City
import ru.torrodex.mobileapp.domain.models.geo.Geolocation
import java.util.concurrent.CancellationException

internal class GeoRepositoryImpl(
        private val openCommerceApi: ShopService,
        private val prefs: SharedPreferences
) : GeoApi {

    override suspend fun getGeolocation(): Result<Geolocation> =
            try {
                val geolocation = openCommerceApi.getGeolocationByIp().toDomainGeolocation()

                // Only overwrite the stored location if the user has not confirmed one
                with(RegionStorage.getRegion(prefs)) {
                    if (!isUserConfirmed) {
                        RegionStorage.save(prefs, geolocation, false)
                    }
                }

                Result.success(geolocation)
            } catch (e: CancellationException) {
                // Turning cancellation into a Result failure would let a cancelled coroutine carry
                // on as if the call had merely failed.
                throw e
            } catch (e: Error) {
                throw e
            } catch (th: Throwable) {
                // A nested try is used because the storage calls can throw too. In that case the
                // storage exception is returned, and the original network failure is lost.
                try {
                    with(RegionStorage.getRegion(prefs)) {
                        if (!isUserConfirmed) {
                            RegionStorage.save(prefs, Geolocation.default, false)
                        }
                    }
                    // A fixed fallback text is used when the cause has no message.
                    Result.failure(GeoException(th.message ?: "Проблема получения геоданных", th))
                } catch (th: Throwable) {
                    Result.failure(th)
                }
            }

    override suspend fun getCities(): Result<List<City>> =
            try {
                // Mapping runs inside the try, so a DTO that fails to map also becomes a
                // GeoException.
                openCommerceApi.getCities().map { it.toDomainCity() }.let { Result.success(it) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Error) {
                throw e
            } catch (th: Throwable) {
                Result.failure(GeoException(th.message ?: "Проблема получения геоданных", th))
            }

    override suspend fun getGeolocationByCity(postalCode: String, countryCode: String): Result<Geolocation> =
            try {
                val geolocation = openCommerceApi.getGeolocationByPostalCode(postalCode, countryCode).toDomainGeolocation()
                // Saving with true marks the region as user-confirmed. It replaces any earlier
                // confirmed region and stops later IP lookups from overwriting it.
                RegionStorage.save(prefs, geolocation, true)

                Result.success(geolocation)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Error) {
                throw e
            } catch (th: Throwable) {
                try {
                    // A failure stores the default, unconfirmed, only when the user has not
                    // confirmed a location.
                    with(RegionStorage.getRegion(prefs)) {
                        if (!isUserConfirmed) {
                            RegionStorage.save(prefs, Geolocation.default, false)
                        }
                    }

                    Result.failure(GeoException(th.message ?: "Проблема получения геоданных", th))
                } catch (th: Throwable) {
                    // If storing the default throws, that exception is returned unwrapped.
                    Result.failure(th)
                }
            }

    override suspend fun getCitiesByRegion(regionCode: String): Result<List<City>> =
            try {
                // The region code is passed straight to the suggestions endpoint, and the failure
                // handling matches getCities.
                openCommerceApi.getCitySuggestions(regionCode).map { it.toDomainCity() }.let { Result.success(it) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Error) {
                throw e
            } catch (th: Throwable) {
                Result.failure(GeoException(th.message ?: "Проблема получения геоданных", th))
            }
}
