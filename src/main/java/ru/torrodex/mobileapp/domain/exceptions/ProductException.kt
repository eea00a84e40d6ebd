package ru.torrodex.mobileapp.domain.exceptions

/**
 * Indicates an error that occurs while fetching full product data.
 *
 * @param productId ID of a product to be loaded.
 */
class ProductException(productId: String, message: String, cause: Throwable?) : BusinessException(message, cause)
