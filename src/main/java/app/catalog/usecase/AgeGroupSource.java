package app.catalog.usecase;

import java.util.List;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.catalog.AgeGroup;

import kotlin.coroutines.Continuation;
import flow.DataFlow;

/**
 * Returns, via the continuation, a flow of data events holding the list of age groups.
 */
public interface AgeGroupSource {
    Object fetchAgeGroups(Continuation<? super DataFlow<? extends DataEvent<? extends List<AgeGroup>>>> continuation);
}
