package app.catalog.usecase;

import java.util.List;

import ru.torrodex.mobileapp.domain.models.catalog.Filter;
import ru.torrodex.mobileapp.domain.models.catalog.ProductListingRequest;

import kotlin.coroutines.Continuation;
import flow.DataFlow;
import result.Result;

/**
 * Returns, via the continuation, a flow of results with the filters that apply to this listing
 * request.
 */
public interface FilterSource {
    Object fetchFilters(ProductListingRequest productListingRequest, Continuation<? super DataFlow<? extends Result<? extends List<Filter>>>> continuation);
}
