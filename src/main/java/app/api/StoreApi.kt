package app.api;

import ru.torrodex.mobileapp.domain.models.stores.StoreList;

/**
 * Takes a storeId yet yields a whole StoreList, not a single store.
 */
interface StoreApi {
    /**
     * Gets list of stores.
     */
    suspend fun getStores(storeId: String): Result<StoreList>
}
