/*
 * Wraps UserApi.deleteUser for the given phone in a cold flow: each collection emits an empty
 * LOADING event, then the call's result via toDataEvent.
 */
package app.user.remote

import tracing.toDataEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.api.UserApi
import ru.torrodex.dataevent.core.DataEvent

class SendSmsUseCaseImpl(private val userRepository: UserApi): ItemRemote {
    override suspend fun removeItem(phone: String): Flow<DataEvent<Boolean>> {
        return flow<DataEvent<Boolean>> {
            emit(DataEvent(DataEvent.Status.LOADING, null, null))
            emit(userRepository.deleteUser(phone).toDataEvent())
        }
    }
}
