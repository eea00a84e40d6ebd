package cart.usecases;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.cart.UpdateCartItemsParams;

public interface CartItemsUpdater {
    /**
     * The only use case here whose result is wrapped in DataEvent.
     */
    Object updateItems(UpdateCartItemsParams updateCartItemsParams, zb.d_2<? super ye.d_2<DataEvent<Boolean>>> continuation);
}
