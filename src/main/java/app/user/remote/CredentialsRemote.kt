/*
 * Changes login and password in one call; the outcome arrives as Boolean DataEvent values in a
 * flow.
 */
package app.user.remote;

import ru.torrodex.dataevent.core.DataEvent;
import kotlinx.coroutines.flow.Flow

interface CredentialsRemote {
    /**
     * Suspending call: the result comes back through the continuation, not directly.
     */
    suspend fun changeCredentials(login: String, password: String): Flow<DataEvent<Boolean>>
}
