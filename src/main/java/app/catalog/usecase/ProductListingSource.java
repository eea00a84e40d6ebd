package app.catalog.usecase;

import ru.torrodex.mobileapp.domain.models.catalog.ProductListing;
import ru.torrodex.mobileapp.domain.models.catalog.ProductListingRequest;

import kotlin.coroutines.Continuation;
import flow.DataFlow;
import result.Result;

/**
 * Returns, via the continuation, a flow of results with the product listing for the request.
 */
public interface ProductListingSource {
    Object fetchProductListing(ProductListingRequest productListingRequest, Continuation<? super DataFlow<Result<ProductListing>>> continuation);
}
