package cart.usecases;

import ru.torrodex.mobileapp.domain.models.cart.Cart;

public interface CartRefresher {
    /**
     * Same signature as CartFetcher, differing only in name.
     */
    Object refreshCart(zb.d_2<? super ye.d_2<vb.i_2<Cart>>> continuation);
}
