package ru.torrodex.mobileapp.domain.exceptions

/**
 * Indicates an error that occurs while trying to perform sorting in the product-listing.
 */
class ProductListingSoringException(message: String, cause: Throwable?) : BusinessException(message, cause)
