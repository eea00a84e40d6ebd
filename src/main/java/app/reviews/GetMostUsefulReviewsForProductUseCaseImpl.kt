/*
 * Turns one ReviewApi.getReviews call for a product into a DataEvent flow. It emits LOADING, then
 * SUCCESS only for a non-empty list, or ERROR carrying the exception. The request is fixed as
 * ReviewListingRequest(0, 3).
 */
package app.reviews

import app.api.ReviewApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.reviews.Review
import ru.torrodex.mobileapp.domain.models.reviews.ReviewListingRequest

class GetMostUsefulReviewsForProductUseCaseImpl(
    private val reviewsRepository: ReviewApi,
) : ReviewsSource {

    override suspend fun getReviews(productId: String): Flow<DataEvent<List<Review>>> =
        flow {
            emit(DataEvent(DataEvent.Status.LOADING, null, null))
            val dataEvent = reviewsRepository.getReviews(
                productId,
                ReviewListingRequest(0, 3)
            )
            // A successful but empty or null list passes neither check. In that case a collector
            // sees only the LOADING event and then the flow completes.
            dataEvent.getOrNull().takeIf { it?.isNotEmpty() ?: false }?.apply {
                emit(DataEvent(DataEvent.Status.SUCCESS, this, null))
            }
            dataEvent.exceptionOrNull()?.let {
                emit(DataEvent(DataEvent.Status.ERROR, null, it))
            }

        }.flowOn(Dispatchers.IO)
}
