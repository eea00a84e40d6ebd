/*
 * Declares fetching the session token string, delivered as a flow of DataEvent wrappers rather
 * than bare.
 */
package app.user.remote;

import ru.torrodex.dataevent.core.DataEvent;
import kotlinx.coroutines.flow.Flow

interface SessionTokenRemote {
    /**
     * Suspending call: the token comes back through the continuation, not directly.
     */
    suspend fun fetchSessionToken(): Flow<DataEvent<String>>
}
