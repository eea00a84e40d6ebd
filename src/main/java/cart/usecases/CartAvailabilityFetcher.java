package cart.usecases;

import ru.torrodex.mobileapp.domain.models.cart.CartAvailability;

public interface CartAvailabilityFetcher {
    /**
     * Takes no arguments besides the continuation.
     */
    Object fetchAvailability(zb.d_2<? super ye.d_2<vb.i_2<CartAvailability>>> continuation);
}
