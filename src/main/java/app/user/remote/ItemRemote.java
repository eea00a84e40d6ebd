package app.user.remote;

import kotlin.coroutines.Continuation;
import ru.torrodex.dataevent.core.DataEvent;
import ye.d_2;

public interface ItemRemote {
    /**
     * Suspending call: the result comes back through the continuation, not directly.
     */
    Object removeItem(String id, Continuation<? super d_2<DataEvent<Boolean>>> continuation);
}
