/*
 * Exposes the current user as a cold flow: each collection calls UserApi.getUser once and emits
 * its Result.
 */
package app.user.remote

import app.api.UserApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.torrodex.mobileapp.domain.models.profile.User

class GetCurrentUserUseCaseImpl(private val userRepository: UserApi) : UserRemote {
    override suspend fun fetchUser(): Flow<Result<User>> = flow {
        emit(userRepository.getUser())
    }
}
