package app.api;

import ru.torrodex.mobileapp.domain.models.addresses.SuggestionItem;
import ru.torrodex.mobileapp.domain.models.addresses.UserAddress;

/**
 * Results come back only through the last argument, typed per call; the declared Object return
 * type carries no type information.
 */
interface AddressApi {
    /**
     * Input suggestion request.
     */
    suspend fun searchAddresses(query: String): Result<List<SuggestionItem>>

    /**
     * Adds a delivery address; the id of the saved address comes back.
     */
    suspend fun addDeliveryAddress(userAddress: UserAddress): Result<String>

    /**
     * Get saved addresses.
     */
    suspend fun getAddresses(): Result<List<UserAddress>>

    /**
     * Deletes a saved address.
     */
    suspend fun deleteAddress(address: UserAddress): Result<Unit>
}
