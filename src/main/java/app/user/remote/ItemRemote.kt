/*
 * Declares removing one item by string id, answered by a flow of DataEvent<Boolean>.
 */
package app.user.remote;

import ru.torrodex.dataevent.core.DataEvent;
import kotlinx.coroutines.flow.Flow

interface ItemRemote {
    /**
     * Suspending call: the result comes back through the continuation, not directly.
     */
    suspend fun removeItem(id: String): Flow<DataEvent<Boolean>>
}
