/*
 * Implements AuthApi on top of ShopService and returns each call's outcome as a Result. Refreshing
 * reads the refresh token from SharedPreferences and passes the new token, together with those
 * preferences, to RegionStorage.saveAuthToken.
 */
package app.repository

import android.content.SharedPreferences
import api.ShopService
import app.api.AuthApi
import java.util.concurrent.CancellationException
import ru.torrodex.mobileapp.data.models.AuthData
import ru.torrodex.mobileapp.data.models.AuthToken
import ru.torrodex.mobileapp.data.models.RefreshAuthRequest
import region.RegionStorage

// Like runCatching, but cancellation and errors are rethrown instead of being wrapped.
private inline fun <T> runCatchingCancellable(block: () -> T): Result<T> =
    try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Error) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

class AuthRepositoryImpl(
    private val openCommerceApi: ShopService,
    private val prefs: SharedPreferences,
) : AuthApi {

   override suspend fun getAuthToken(): Result<AuthToken> {
       return runCatchingCancellable {
           val refrashToken = prefs.getString("refreshToken", "")!!
           val token = openCommerceApi.refreshAuth(RefreshAuthRequest(refrashToken))
           // The token is saved before it is returned, so if saving throws, the call reports
           // failure even though the server has already issued a token.
           RegionStorage.saveAuthToken(prefs, token)
           token
       }
   }

    override suspend fun getAuthData(): Result<AuthData> {
        return runCatchingCancellable {
            // A failure is returned as it is, without being wrapped in a domain exception.
            openCommerceApi.getAuth()
        }
    }
}
