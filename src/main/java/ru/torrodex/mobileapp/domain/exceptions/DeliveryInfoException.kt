package ru.torrodex.mobileapp.domain.exceptions

/**
 * Indicates an error that occurs when attempting to fetch delivery information
 * for a product.
 *
 * @param productId ID of a product.
 */
class DeliveryInfoException(productId: String, message: String, cause: Throwable?) : BusinessException(message, cause)
