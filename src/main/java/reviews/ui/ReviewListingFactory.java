/*
 * Supplies ReviewsPagingSource instances as a no-argument Kotlin function, so a paging pipeline
 * can call it whenever it needs a new source.
 */
package reviews.ui;

import app.paging.ReviewsPagingSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ru.torrodex.mobileapp.domain.models.reviews.ReviewListingRequest;
import ru.torrodex.mobileapp.presentation.ui.reviews.ReviewsViewModel;

// Creates a fresh paging source for a product's reviews on each call
public final class ReviewListingFactory extends Lambda<ReviewsPagingSource> implements Function0<ReviewsPagingSource> {
    public final ReviewsViewModel viewModel;
    public final String productId;
    public final ReviewListingRequest request;

    public ReviewListingFactory(ReviewsViewModel reviewsViewModel, String productId, ReviewListingRequest reviewListingRequest) {
        // Arity 0 matches Function0.
        super(0);
        this.viewModel = reviewsViewModel;
        this.productId = productId;
        this.request = reviewListingRequest;
    }

    @Override
    public ReviewsPagingSource invoke() {
        // A new source is built on every call because a Paging source can't be reused once
        // invalidated; the use case is read from the view model each time.
        return new ReviewsPagingSource(this.viewModel.getReviewsUseCase(), this.productId, this.request);
    }
}
