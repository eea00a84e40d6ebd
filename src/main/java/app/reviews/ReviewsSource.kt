/*
 * Reviews for str without a listing request; their state arrives as DataEvent values rather than
 * Result.
 */
package app.reviews;

import kotlinx.coroutines.flow.Flow
import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.reviews.Review;

interface ReviewsSource {
    /**
     * Suspending lookup that yields a flow of data events carrying review lists for str.
     */
    suspend fun getReviews(str: String): Flow<DataEvent<List<Review>>>
}
