package ru.torrodex.mobileapp.domain.exceptions

import ru.torrodex.mobileapp.domain.models.addresses.UserAddress

/**
 * Indicates an error that occurs when adding a new address.
 * @param userAddress an address for which an error occurred.
 */
class AddAddressException(userAddress: UserAddress, message: String, cause: Throwable?) : BusinessException(message, cause)
