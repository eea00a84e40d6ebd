/*
 * Two suspend calls for authentication: one fetches the token and the other the authentication
 * data, each wrapped in a Result.
 */
package app.api;

import ru.torrodex.mobileapp.data.models.AuthData;
import ru.torrodex.mobileapp.data.models.AuthToken;

interface AuthApi {
    /**
     * Get authentication token.
     */
    suspend fun getAuthToken(): Result<AuthToken>

    /**
     * Get authentication data.
     */
    suspend fun getAuthData(): Result<AuthData>
}
