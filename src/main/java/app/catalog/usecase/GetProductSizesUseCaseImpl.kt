/*
 * Fetches the sizes of one product as a cold flow: LOADING first, then the repository result
 * passed through toDataEvent. The request runs on Dispatchers.IO and is repeated on every
 * collection of the flow.
 */
package app.catalog.usecase

import app.api.ProductApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.product.Product
import tracing.toDataEvent

class GetProductSizesUseCaseImpl(
    private val productRepository: ProductApi
) : ProductSizesSource {

    override suspend fun fetchProductSizes(productId: String): Flow<DataEvent<List<Product.Size>>> {
        return flow<DataEvent<List<Product.Size>>> {
            emit(DataEvent(DataEvent.Status.LOADING, null, null))
            emit(productRepository.getProductSizes(productId).toDataEvent())
        }.flowOn(Dispatchers.IO)
    }
}
