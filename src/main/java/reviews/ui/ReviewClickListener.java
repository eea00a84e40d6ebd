/*
 * Turns a click on a review's vote chip into a vote call on the adapter's ReviewActionListener,
 * passing the review's id. The action code picks the call: 0 votes yes with a true flag, and any
 * other value votes no with a false flag.
 */
package reviews.ui;

import android.view.View;

import ru.torrodex.mobileapp.domain.models.reviews.Review;

public final class ReviewClickListener implements View.OnClickListener {
    public final int action;
    public final ReviewsAdapter adapter;
    public final Review review;

    public ReviewClickListener(ReviewsAdapter reviewsAdapter, Review review, int action) {
        this.action = action;
        this.adapter = reviewsAdapter;
        this.review = review;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read from the adapter at click time, not when the row was bound.
        switch (this.action) {
            case 0:
                ReviewsAdapter reviewsAdapter = this.adapter;
                Review review = this.review;
                ReviewsAdapter.ReviewActionListener reviewActionListener = reviewsAdapter.listener;
                reviewActionListener.onVoteYes(view, review.getId(), true);

                return;
            default:
                ReviewsAdapter reviewsAdapter2 = this.adapter;
                Review review2 = this.review;
                ReviewsAdapter.ReviewActionListener reviewActionListener2 = reviewsAdapter2.listener;
                reviewActionListener2.onVoteNo(view, review2.getId(), false);

                return;
        }
    }
}
