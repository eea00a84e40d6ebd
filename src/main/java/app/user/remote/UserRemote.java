package app.user.remote;

import kotlin.coroutines.Continuation;
import ru.torrodex.mobileapp.domain.models.profile.User;
import vb.i_2;
import ye.d_2;

public interface UserRemote {
    /**
     * Suspending call: the user result comes back through the continuation.
     */
    Object fetchUser(Continuation<? super d_2<i_2<User>>> continuation);
}
