/*
 * Loads one product by id as a flow that emits LOADING and then the toDataEvent conversion of the
 * repository result. flowOn places the request on Dispatchers.IO, and the request is made again
 * each time the flow is collected.
 */
package app.catalog.usecase

import app.api.ProductApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.product.Product
import tracing.toDataEvent

class GetProductUseCaseImpl(
    private val productRepository: ProductApi
) : ProductSource {
    override suspend fun fetchProduct(productId: String, scope: CoroutineScope): Flow<DataEvent<Product>> {
        return flow<DataEvent<Product>> {
            emit(DataEvent(DataEvent.Status.LOADING, null, null))
            emit(productRepository.getProduct(productId).toDataEvent())
        }.flowOn(Dispatchers.IO)
    }
}
