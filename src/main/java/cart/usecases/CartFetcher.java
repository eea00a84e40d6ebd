package cart.usecases;

import ru.torrodex.mobileapp.domain.models.cart.Cart;

public interface CartFetcher {
    /**
     * Takes no arguments; CartRefresher has the same shape.
     */
    Object fetchCart(zb.d_2<? super ye.d_2<vb.i_2<Cart>>> continuation);
}
