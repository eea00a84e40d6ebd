package app.catalog.usecase;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.product.Product;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import flow.DataFlow;

/**
 * Returns, via the continuation, a flow of product events; the scope is the caller's.
 */
public interface ProductSource {
    Object fetchProduct(String id, CoroutineScope scope, Continuation<? super DataFlow<DataEvent<Product>>> continuation);
}
