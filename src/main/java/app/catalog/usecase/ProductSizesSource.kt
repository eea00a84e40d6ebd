/*
 * Catalog contract for a product's sizes, keyed by product id; each event holds a list of the
 * nested Product.Size type.
 */
package app.catalog.usecase;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.product.Product;

import kotlinx.coroutines.flow.Flow

/**
 * Returns, via the continuation, a flow of data events holding the sizes for the product id.
 */
interface ProductSizesSource {
    suspend fun fetchProductSizes(id: String): Flow<DataEvent<List<Product.Size>>>
}
