/*
 * Wraps the product API's filter lookup for a listing request in a cold flow that emits its Result
 * exactly once, with the call made on the IO dispatcher.
 */
package app.catalog.usecase

import app.api.ProductApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.torrodex.mobileapp.domain.models.catalog.Filter
import ru.torrodex.mobileapp.domain.models.catalog.ProductListingRequest

class GetFiltersForProductListingUseCaseImpl(
    private val productRepository: ProductApi
) : FilterSource {
    override suspend fun fetchFilters(request: ProductListingRequest): Flow<Result<List<Filter>>> {
        return flow {
            // The Result is passed through unchanged, and each new collection sends the request
            // again.
            emit(productRepository.getFilters(request = request))
        }.flowOn(Dispatchers.IO)
    }
}
