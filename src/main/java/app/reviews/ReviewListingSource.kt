/*
 * Reviews for str shaped by a ReviewListingRequest, delivered as a flow whose Result values hold a
 * review list or a failure.
 */
package app.reviews;

import kotlinx.coroutines.flow.Flow
import ru.torrodex.mobileapp.domain.models.reviews.Review;
import ru.torrodex.mobileapp.domain.models.reviews.ReviewListingRequest;

interface ReviewListingSource {
    /**
     * Suspending lookup that yields a flow of Result-wrapped review lists for str and the listing
     * request.
     */
    suspend fun getReviewListing(str: String, reviewListingRequest: ReviewListingRequest): Flow<Result<List<Review>>>
}
