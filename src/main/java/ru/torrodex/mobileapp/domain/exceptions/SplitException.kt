package ru.torrodex.mobileapp.domain.exceptions

/**
 * Indicates an error that occurs when attempting to fetch information about split
 *
 * @param deliveryTypeCode a code of a delivery-type chosen for the split.
 * @param details details about the error.
 * @param postalCode a postal-code of the user delivery address.
 * @param address the user delivery address.
 */
class SplitException(deliveryTypeCode: String, details: String?, postalCode: String, address: String,  message: String?, cause: Throwable?) : BusinessException(message, cause)
