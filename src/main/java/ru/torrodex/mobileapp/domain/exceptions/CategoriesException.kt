package ru.torrodex.mobileapp.domain.exceptions

import ru.torrodex.mobileapp.domain.models.catalog.ProductListingRequest

/**
 * Indicates an error that occurs while fetching categories.
 *
 * @param request a listing request that caused the error.
 */
class CategoriesException(request: ProductListingRequest, message: String? , cause: Throwable?) : BusinessException(message, cause)
