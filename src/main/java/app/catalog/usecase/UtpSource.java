package app.catalog.usecase;

import java.util.List;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.catalog.Utp;

import kotlin.coroutines.Continuation;
import flow.DataFlow;

/**
 * Returns, via the continuation, a flow of data events holding the list of Utp items.
 */
public interface UtpSource {
    Object fetchUtps(Continuation<? super DataFlow<? extends DataEvent<? extends List<Utp>>>> continuation);
}
