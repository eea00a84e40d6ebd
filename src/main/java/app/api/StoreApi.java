package app.api;

import ru.torrodex.mobileapp.domain.models.stores.StoreList;
import kotlin.Result;
import kotlin.coroutines.Continuation;

/**
 * Takes a storeId yet yields a whole StoreList, not a single store.
 */
public interface StoreApi {
    /**
     * Gets list of stores.
     */
    Object getStores(String storeId, Continuation<? super Result<StoreList>> _completion);
}
