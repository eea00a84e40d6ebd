/*
 * Declares loading the list of UserSubscription values, delivered as a flow of DataEvent wrappers
 * that carry a status besides the data.
 */
package app.user.remote;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.profile.UserSubscription;
import kotlinx.coroutines.flow.Flow

interface SubscriptionsRemote {
    /**
     * Suspending call: the subscription list comes back through the continuation, not directly.
     */
    suspend fun fetchSubscriptions(): Flow<DataEvent<List<UserSubscription>>>
}
