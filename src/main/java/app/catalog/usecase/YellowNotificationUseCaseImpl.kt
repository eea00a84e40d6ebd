/*
 * Emits the single Result of the notification request in a cold flow, with the call on the IO
 * dispatcher and no loading event first.
 */
package app.catalog.usecase

import app.api.HomeApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.torrodex.mobileapp.domain.models.catalog.Notification

class YellowNotificationUseCaseImpl(
    private val contentRepository: HomeApi
) : NotificationSource {

    override suspend fun fetchNotification(): Flow<Result<Notification>> =
        flow {
            emit(contentRepository.getNotification())
        }.flowOn(Dispatchers.IO)
}
