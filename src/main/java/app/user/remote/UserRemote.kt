/*
 * Declares fetching the current user as a flow of Result; GetCurrentUserUseCaseImpl emits exactly
 * one.
 */
package app.user.remote;

import ru.torrodex.mobileapp.domain.models.profile.User;
import kotlinx.coroutines.flow.Flow

interface UserRemote {
    /**
     * Suspending call: the user result comes back through the continuation.
     */
    suspend fun fetchUser(): Flow<Result<User>>
}
