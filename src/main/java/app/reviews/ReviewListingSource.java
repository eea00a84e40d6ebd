package app.reviews;

import java.util.List;

import ru.torrodex.mobileapp.domain.models.reviews.Review;
import ru.torrodex.mobileapp.domain.models.reviews.ReviewListingRequest;

import core.Result;
import flow.DataFlow;
import kotlin.coroutines.Continuation;

public interface ReviewListingSource {
    /**
     * Suspending lookup that yields a flow of Result-wrapped review lists for str and the listing
     * request.
     */
    Object getReviewListing(String str, ReviewListingRequest reviewListingRequest, Continuation<? super DataFlow<? extends Result<? extends List<Review>>>> continuation);
}
