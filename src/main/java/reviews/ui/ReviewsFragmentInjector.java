/*
 * Entry point that HiltReviewsFragmentBase casts its generated component to for injection.
 */
package reviews.ui;

import ru.torrodex.mobileapp.presentation.ui.reviews.ReviewsFragment;

public interface ReviewsFragmentInjector {

    void inject(ReviewsFragment reviewsFragment);
}
