package app.user.remote;

import kotlin.coroutines.Continuation;
import ru.torrodex.dataevent.core.DataEvent;
import ye.d_2;

public interface SessionTokenRemote {
    /**
     * Suspending call: the token comes back through the continuation, not directly.
     */
    Object fetchSessionToken(Continuation<? super d_2<DataEvent<String>>> continuation);
}
