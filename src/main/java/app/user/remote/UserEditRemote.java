package app.user.remote;

import kotlin.coroutines.Continuation;
import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.profile.EditUserParams;
import ye.d_2;

public interface UserEditRemote {
    /**
     * Suspending call: the result comes back through the continuation, not directly.
     */
    Object editUser(EditUserParams editUserParams, Continuation<? super d_2<DataEvent<Boolean>>> continuation);
}
