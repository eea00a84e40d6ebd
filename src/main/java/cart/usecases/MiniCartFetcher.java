package cart.usecases;

import ru.torrodex.mobileapp.domain.models.cart.MiniCart;

public interface MiniCartFetcher {
    /**
     * Takes no arguments besides the continuation; the whole mini cart comes back.
     */
    Object fetchMiniCart(zb.d_2<? super ye.d_2<vb.i_2<MiniCart>>> continuation);
}
