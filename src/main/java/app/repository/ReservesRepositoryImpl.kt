/*
 * Asks ShopService to move the user's reserves to the region stored in preferences and reports the
 * outcome as a Boolean Result.
 */
package app.repository

import android.content.SharedPreferences
import api.ShopService
import app.api.FeatureFlagApi
import region.RegionStorage
import java.util.concurrent.CancellationException

class ReservesRepositoryImpl(
    private val openCommerceApi: ShopService,
    private val prefs: SharedPreferences
) : FeatureFlagApi {

    override suspend fun changeRegion(): Result<Boolean> {
        return try {
            // A missing fuserId is sent as 0, and a missing regionId as an empty string.
            val fuserId = prefs.getInt("fuserId", 0)
            val regionId = RegionStorage.getRegion(prefs).regionId ?: ""
            val responseCode = openCommerceApi.changeReserveRegion(fuserId, regionId).code()
            // Only HTTP 201 gives true. Any other returned code gives success(false), not a
            // failure.
            Result.success(responseCode == 201)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Error) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
