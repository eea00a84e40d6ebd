package app.catalog.usecase;

import java.util.List;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.product.Product;

import kotlin.coroutines.Continuation;
import flow.DataFlow;

/**
 * Returns, via the continuation, a flow of data events holding the sizes for the product id.
 */
public interface ProductSizesSource {
    Object fetchProductSizes(String id, Continuation<? super DataFlow<? extends DataEvent<? extends List<Product.Size>>>> continuation);
}
