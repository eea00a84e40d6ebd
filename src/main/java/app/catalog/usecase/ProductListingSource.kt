/*
 * Catalog contract for a product listing: the caller builds a ProductListingRequest, and each
 * emitted Result holds the listing or the failure.
 */
package app.catalog.usecase;

import ru.torrodex.mobileapp.domain.models.catalog.ProductListing;
import ru.torrodex.mobileapp.domain.models.catalog.ProductListingRequest;

import kotlinx.coroutines.flow.Flow

/**
 * Returns, via the continuation, a flow of results with the product listing for the request.
 */
interface ProductListingSource {
    suspend fun fetchProductListing(productListingRequest: ProductListingRequest): Flow<Result<ProductListing>>
}
