/*
 * Unlike the other sources here, its flow carries Result values rather than data events, each
 * holding the filters for one listing request.
 */
package app.catalog.usecase;

import ru.torrodex.mobileapp.domain.models.catalog.Filter;
import ru.torrodex.mobileapp.domain.models.catalog.ProductListingRequest;

import kotlinx.coroutines.flow.Flow

/**
 * Returns, via the continuation, a flow of results with the filters that apply to this listing
 * request.
 */
interface FilterSource {
    suspend fun fetchFilters(productListingRequest: ProductListingRequest): Flow<Result<List<Filter>>>
}
