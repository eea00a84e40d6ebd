/*
 * Four thin adapters from the remote interfaces onto UserApi, each forwarding its arguments to one
 * repository method. The three flow-based ones are cold, so nothing reaches the repository until a
 * collector starts, and every new collection repeats the call.
 * ChangeNotificationSettingsUseCaseImpl is the exception: it suspends and returns the repository's
 * Result itself, with no flow and no LOADING step.
 */
package app.user.remote

import app.api.UserApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.profile.EditUserParams
import ru.torrodex.mobileapp.domain.models.profile.UserSubscription
import tracing.toDataEvent

// The profile settings screens' use cases over the user repository. The flows emit LOADING, then
// the result of the one repository call.

class EditUserUseCaseImpl(private val userRepository: UserApi) : UserEditRemote {
    override suspend fun editUser(editUserParams: EditUserParams): Flow<DataEvent<Boolean>> =
        flow {
            // The LOADING event carries neither data nor error, both null, so an observer can show
            // progress before the request finishes.
            emit(DataEvent(DataEvent.Status.LOADING, null, null))
            emit(userRepository.editUser(editUserParams).toDataEvent())
        }
}

class ChangePasswordUseCaseImpl(private val userRepository: UserApi) : CredentialsRemote {
    override suspend fun changeCredentials(login: String, password: String): Flow<DataEvent<Boolean>> =
        flow {
            emit(DataEvent(DataEvent.Status.LOADING, null, null))
            emit(userRepository.changePassword(login, password).toDataEvent())
        }
}

class GetNotificationSettingsUseCaseImpl(private val userRepository: UserApi) : SubscriptionsRemote {
    override suspend fun fetchSubscriptions(): Flow<DataEvent<List<UserSubscription>>> =
        flow {
            emit(DataEvent(DataEvent.Status.LOADING, null, null))
            emit(userRepository.getUserSubscriptions().toDataEvent())
        }
}

class ChangeNotificationSettingsUseCaseImpl(private val userRepository: UserApi) : SubscriptionRemote {
    override suspend fun setSubscribed(contactType: String, subscribed: Boolean): Result<Boolean> =
        userRepository.setSubscription(contactType, subscribed)
}
