package app.api;

import java.util.List;

import ru.torrodex.mobileapp.domain.models.addresses.SuggestionItem;
import ru.torrodex.mobileapp.domain.models.addresses.UserAddress;
import vb.i_2;
import vb.o_2;
import zb.d_2;

/**
 * Results come back only through the last argument, typed per call; the declared Object return
 * type carries no type information.
 */
public interface AddressApi {
    /**
     * Input suggestion request.
     */
    Object searchAddresses(String query, d_2<? super i_2<? extends List<SuggestionItem>>> _completion);

    /**
     * Validate address.
     */
    Object validateAddress(UserAddress address, d_2<? super i_2<String>> _completion);

    /**
     * Get saved addresses.
     */
    Object getAddresses(d_2<? super i_2<? extends List<UserAddress>>> _completion);

    /**
     * Save address.
     */
    Object saveAddress(UserAddress address, d_2<? super i_2<o_2>> _completion);
}
