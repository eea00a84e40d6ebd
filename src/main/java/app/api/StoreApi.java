package app.api;

import ru.torrodex.mobileapp.domain.models.stores.StoreList;
import vb.i_2;
import zb.d_2;

/**
 * Takes a storeId yet yields a whole StoreList, not a single store.
 */
public interface StoreApi {
    /**
     * Gets list of stores.
     */
    Object getStores(String storeId, d_2<? super i_2<StoreList>> _completion);
}
