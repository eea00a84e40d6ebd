/*
 * A suspending block with a CoroutineScope receiver that, once launched, submits its one
 * PagingData to the reviews fragment's adapter. submitData suspends while that page set is shown,
 * so the launching coroutine stays busy until newer data replaces it.
 */
package reviews

import androidx.paging.PagingData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import ru.torrodex.mobileapp.domain.models.reviews.Review
import ru.torrodex.mobileapp.presentation.ui.reviews.ReviewsFragment

/**
 * Hands a new page set of reviews to the reviews screen's list. Launched once the screen is
 * started; the continuation is the caller's (null when built outside a coroutine).
 */
class ReviewsPagingAction(
    private val fragment: ReviewsFragment,
    private val pagingData: PagingData<Review>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.adapter.submitData(pagingData)
    }
}
