package app.catalog.usecase;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.cart.UpdateCartItemsParams;

import kotlin.coroutines.Continuation;
import flow.DataFlow;

/**
 * Returns, via the continuation, a flow of events with a boolean outcome of the cart update.
 */
public interface CartItemsUpdateSource {
    Object updateCartItems(UpdateCartItemsParams updateCartItemsParams, Continuation<? super DataFlow<DataEvent<Boolean>>> continuation);
}
