package app.user.remote

import tracing.toDataEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.api.UserApi
import ru.torrodex.dataevent.core.DataEvent

class SendCodeFromSmsUseCaseImpl(private val userRepository: UserApi): ContactRemote {
    override suspend fun invoke(phone: String, code: String): Flow<DataEvent<Boolean>> {
        return flow<DataEvent<Boolean>> {
            emit(DataEvent(DataEvent.a_2.LOADING, null, null))
            // Phone and code are passed by name to changePassword, and its result becomes the
            // second and last event.
            emit(userRepository.changePassword(phone = phone, code = code).toDataEvent())
        }
    }
}
