package app.catalog.usecase;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.product.Product;

import coroutine.ProductFetchOptions;
import coroutines.Continuation;
import flow.DataFlow;

/**
 * Returns, via the continuation, a flow of product events; the options shape the fetch for the id.
 */
public interface ProductSource {
    Object fetchProduct(String id, ProductFetchOptions productFetchOptions, Continuation<? super DataFlow<DataEvent<Product>>> continuation);
}
