/*
 * Declares fetching a refresh token string, delivered as a flow of DataEvent wrappers.
 */
package app.user.remote;

import ru.torrodex.dataevent.core.DataEvent;
import kotlinx.coroutines.flow.Flow

interface RefreshTokenRemote {
    /**
     * Suspending call: the token comes back through the continuation, not directly.
     */
    suspend fun fetchRefreshToken(): Flow<DataEvent<String>>
}
