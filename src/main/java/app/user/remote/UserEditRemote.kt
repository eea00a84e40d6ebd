/*
 * Declares submitting EditUserParams as one edit; EditUserUseCaseImpl answers with a LOADING
 * event, then a DataEvent<Boolean> built from the repository's result.
 */
package app.user.remote;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.profile.EditUserParams;
import kotlinx.coroutines.flow.Flow

interface UserEditRemote {
    /**
     * Suspending call: the result comes back through the continuation, not directly.
     */
    suspend fun editUser(editUserParams: EditUserParams): Flow<DataEvent<Boolean>>
}
