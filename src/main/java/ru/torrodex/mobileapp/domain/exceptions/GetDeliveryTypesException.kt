package ru.torrodex.mobileapp.domain.exceptions

/**
 * Indicates an error that occurs while fetching delivery-types for a cart.
 */
class GetDeliveryTypesException(message: String, cause: Throwable?) : BusinessException(message, cause)
