package app.api;

import ru.torrodex.mobileapp.domain.models.reviews.Review;
import ru.torrodex.mobileapp.domain.models.reviews.ReviewListingRequest;

/**
 * Reviews are fetched per product id, with further options carried by the ReviewListingRequest.
 */
interface ReviewApi {
    /**
     * Retrieve a list of reviews for the product
     */
    suspend fun getReviews(id: String, request: ReviewListingRequest): Result<List<Review>>
}
