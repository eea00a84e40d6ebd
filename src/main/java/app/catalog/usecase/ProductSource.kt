/*
 * Catalog contract for a single product by id, the only source here whose call also needs a
 * CoroutineScope argument.
 */
package app.catalog.usecase;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.product.Product;

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Returns, via the continuation, a flow of product events; the scope is the caller's.
 */
interface ProductSource {
    suspend fun fetchProduct(id: String, scope: CoroutineScope): Flow<DataEvent<Product>>
}
