package ru.torrodex.mobileapp.domain.exceptions

import ru.torrodex.mobileapp.domain.models.catalog.ProductListingRequest

/**
 * Indicates an error that occurs while fetching product listing data.
 *
 * @param request a listing request with filters that caused the error.
 */
class ProductListingException(request: ProductListingRequest, message: String, cause: Throwable?) : BusinessException(message, cause)
