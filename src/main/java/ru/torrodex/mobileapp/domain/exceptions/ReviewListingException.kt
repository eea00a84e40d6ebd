package ru.torrodex.mobileapp.domain.exceptions

import ru.torrodex.mobileapp.domain.models.reviews.ReviewListingRequest

/**
 * Indicates an error that occurs while fetching Reviews data.
 *
 * @param productId ID of a product for which the reviews should be loaded.
 * @param request a listing request with filters that caused the error.
 */
class ReviewListingException(productId: String, request: ReviewListingRequest, message: String, cause: Throwable?) : ReviewException(message, cause)
