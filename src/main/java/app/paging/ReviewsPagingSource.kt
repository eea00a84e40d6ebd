/*
 * Supplies pages of one product's reviews to Paging by turning integer page keys into an offset
 * and limit on a shared request object. A refresh restarts at page 1 and stores its load size,
 * which later pages use to place their offsets. Pages only chain forward, since prevKey is always
 * null. Fetch failures are caught and returned as LoadResult.Error.
 */
package app.paging

import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.reviews.ReviewListingSource
import kotlinx.coroutines.flow.first
import ru.torrodex.mobileapp.domain.models.reviews.Review
import ru.torrodex.mobileapp.domain.models.reviews.ReviewListingRequest

class ReviewsPagingSource(
    private val reviewsListingUseCase: ReviewListingSource,
    private val productId: String,
    private val reviewRequest: ReviewListingRequest
) : PagingSource<Int, Review>() {

    override fun getRefreshKey(state: PagingState<Int, Review>): Int? {
        // prevKey is never set, so this falls back to nextKey minus 1, which is the anchor page's
        // key; load still restarts every refresh at the first page.
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Review> {
        return try {
            val key = if (params is LoadParams.Refresh) 1 else params.key ?: 1
            // The first load may be larger than later pages, so later offsets are shifted by its size.
            if (params is LoadParams.Refresh) initialOffset = params.loadSize
            // For example, a refresh with loadSize 60 sets initialOffset to 60; key 2 then reads
            // from 60, and key 3 with loadSize 20 reads from 2*20 + (60 - 20) = 80.
            val offset =
                if (key == 2) initialOffset else (key - 1) * params.loadSize + (initialOffset - params.loadSize)
            // Before any refresh, key 1 with loadSize 20 gives 0*20 + (0 - 20) = -20, so it is
            // clamped to 0.
            val adjustedOffset = if (offset < 0) 0 else offset
            reviewRequest.offset = adjustedOffset
            reviewRequest.limit = params.loadSize
            Log.d("Reviews", "Requesting reviews for $productId with parameters: $reviewRequest")
            val response = reviewsListingUseCase.getReviewListing(productId, reviewRequest)
                .first()
                .getOrThrow()
            val responseSize = response.size
            Log.d("Reviews", "Successfully got reviews for $productId:" + "\n" + response)
            // A page shorter than loadSize ends paging, while a full page always leads to one more
            // load, even if it was the last.
            LoadResult.Page(
                data = response,
                prevKey = null,
                nextKey = if (responseSize < params.loadSize) null else key + 1
            )
        } catch (e: Exception) {
            Log.e("Reviews", e.message, e)
            LoadResult.Error(e)
        }
    }

    private var initialOffset = 0
}
