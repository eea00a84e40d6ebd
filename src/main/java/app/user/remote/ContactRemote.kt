/*
 * Updates one contact by type and value, reporting the outcome as Boolean DataEvent values in a
 * flow.
 */
package app.user.remote;

import ru.torrodex.dataevent.core.DataEvent;
import kotlinx.coroutines.flow.Flow

interface ContactRemote {
    /**
     * Suspending call: the result comes back through the continuation, not directly.
     */
    suspend fun updateContact(type: String, value: String): Flow<DataEvent<Boolean>>
}
