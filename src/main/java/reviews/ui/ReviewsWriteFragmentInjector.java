/*
 * Entry point that HiltReviewsWriteFragmentBase casts its generated component to for injection.
 */
package reviews.ui;

import ru.torrodex.mobileapp.presentation.ui.reviews.ReviewsWriteFragment;

public interface ReviewsWriteFragmentInjector {

    void inject(ReviewsWriteFragment reviewsWriteFragment);
}
