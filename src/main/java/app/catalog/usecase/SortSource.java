package app.catalog.usecase;

import java.util.List;

import ru.torrodex.mobileapp.domain.models.catalog.Sort;

import kotlin.coroutines.Continuation;
import flow.DataFlow;
import result.Result;

/**
 * Returns, via the continuation, a flow of results rather than data events, holding sort options.
 */
public interface SortSource {
    Object fetchSorts(Continuation<? super DataFlow<? extends Result<? extends List<Sort>>>> continuation);
}
