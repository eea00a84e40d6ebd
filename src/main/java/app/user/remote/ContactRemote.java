package app.user.remote;

import kotlin.coroutines.Continuation;
import ru.torrodex.dataevent.core.DataEvent;
import ye.d_2;

public interface ContactRemote {
    /**
     * Suspending call: the result comes back through the continuation, not directly.
     */
    Object updateContact(String type, String value, Continuation<? super d_2<DataEvent<Boolean>>> continuation);
}
