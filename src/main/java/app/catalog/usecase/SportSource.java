package app.catalog.usecase;

import java.util.List;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.catalog.Sport;

import kotlin.coroutines.Continuation;
import flow.DataFlow;

/**
 * Returns, via the continuation, a flow of data events holding the list of sports.
 */
public interface SportSource {
    Object fetchSports(Continuation<? super DataFlow<? extends DataEvent<? extends List<Sport>>>> continuation);
}
