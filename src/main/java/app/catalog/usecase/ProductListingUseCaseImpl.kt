/*
 * Passes a listing request to the product repository and emits its Result once, with the call
 * moved to the IO dispatcher.
 */
package app.catalog.usecase

import app.api.ProductApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.torrodex.mobileapp.domain.models.catalog.ProductListing
import ru.torrodex.mobileapp.domain.models.catalog.ProductListingRequest

class ProductListingUseCaseImpl(
    private val productRepository: ProductApi
) : ProductListingSource {

    override suspend fun fetchProductListing(productListingRequest: ProductListingRequest): Flow<Result<ProductListing>> =
        flow {
            // There is no loading event here, so a collector gets exactly one value, and both
            // success and failure arrive inside the Result.
            emit(productRepository.getProductListing(productListingRequest))
        }.flowOn(Dispatchers.IO)
}
