/*
 * Wraps UserApi.getUserToken in a cold flow: each collection first emits a LOADING event with no
 * data or error, then the call's result converted by toDataEvent.
 */
package app.user.remote

import tracing.toDataEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.api.UserApi
import ru.torrodex.dataevent.core.DataEvent

class GetPrivacyPolicyUseCaseImpl(private val userRepository: UserApi): SessionTokenRemote {
    override suspend fun fetchSessionToken(): Flow<DataEvent<String>> {
        return flow<DataEvent<String>> {
            emit(DataEvent(DataEvent.Status.LOADING, null, null))
            emit(userRepository.getUserToken().toDataEvent())
        }
    }
}
