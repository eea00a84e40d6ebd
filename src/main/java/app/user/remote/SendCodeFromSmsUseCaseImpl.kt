package app.user.remote

import tracing.toDataEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.api.UserApi
import ru.torrodex.dataevent.core.DataEvent

class SendCodeFromSmsUseCaseImpl(private val userRepository: UserApi): ContactRemote {
    override suspend fun updateContact(phone: String, code: String): Flow<DataEvent<Boolean>> {
        return flow<DataEvent<Boolean>> {
            emit(DataEvent(DataEvent.Status.LOADING, null, null))
            // Phone and code go to verifyEmail (the login change by SMS code), and its result becomes the
            // second and last event.
            emit(userRepository.verifyEmail(phone, code).toDataEvent())
        }
    }
}
