/*
 * Exposes ReviewApi.getReviews for a product and a request chosen by the caller as a cold flow
 * whose body runs on the IO dispatcher.
 */
package app.reviews

import app.api.ReviewApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.torrodex.mobileapp.domain.models.reviews.Review
import ru.torrodex.mobileapp.domain.models.reviews.ReviewListingRequest

class GetReviewsListingUseCaseImpl(private val reviewsRepository: ReviewApi) : ReviewListingSource {

    /**
     * Calling this does not fetch anything. Each collection of the returned flow makes a new
     * getReviews call.
     */
    override suspend fun getReviewListing(
        productId: String,
        reviewListingRequest: ReviewListingRequest,
    ): Flow<Result<List<Review>>> =
        flow {
            // The result is passed on unchanged as the only emission, failure included.
            val reviews = reviewsRepository.getReviews(productId, reviewListingRequest)
            emit(reviews)
        }.flowOn(Dispatchers.IO)
}
