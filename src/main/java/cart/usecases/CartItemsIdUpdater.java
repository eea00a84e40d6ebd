package cart.usecases;

import ru.torrodex.mobileapp.domain.models.cart.UpdateCartItemsParams;

public interface CartItemsIdUpdater {
    /**
     * Same input as CartItemsUpdater, but the result carries a String.
     */
    Object updateItemIds(UpdateCartItemsParams updateCartItemsParams, zb.d_2<? super ye.d_2<vb.i_2<String>>> continuation);
}
