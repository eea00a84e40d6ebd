package ru.torrodex.mobileapp.domain.exceptions

import ru.torrodex.mobileapp.domain.models.addresses.UserAddress

/**
 * Indicates an error that occurs when trying to delete of a saved address.
 * @param userAddress an address for which an error occurred.
 */
class DeleteAddressException(userAddress: UserAddress, message: String, cause: Throwable?) : BusinessException(message, cause)
