/*
 * Handles clicks in a review row by action code: 0 sends a yes vote with a false flag to the
 * adapter's ReviewActionListener, and any other value opens a popup menu whose item clicks go to
 * ReviewMenuClickListener.
 */
package reviews.ui;

import android.view.View;
import android.widget.PopupMenu;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.reviews.Review;

public final class ReviewPopupClickListener implements View.OnClickListener {
    public final int action;
    public final ReviewsAdapter adapter;
    public final Review review;

    public ReviewPopupClickListener(ReviewsAdapter reviewsAdapter, Review review, int action) {
        this.action = action;
        this.adapter = reviewsAdapter;
        this.review = review;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ReviewsAdapter reviewsAdapter = this.adapter;
                Review review = this.review;
                ReviewsAdapter.ReviewActionListener reviewActionListener = reviewsAdapter.listener;
                reviewActionListener.onVoteYes(view, review.getId(), false);

                return;
            default:
                ReviewsAdapter reviewsAdapter2 = this.adapter;
                Review review2 = this.review;
                String reviewId = review2.getId();
                // A new menu is built on each click, anchored to the clicked view and using its
                // context; the review id is captured so the menu listener can report abuse for
                // this review.
                PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
                popupMenu.inflate(R.menu.review_adapter);
                popupMenu.setOnMenuItemClickListener(new ReviewMenuClickListener(reviewsAdapter2, view, reviewId));
                popupMenu.show();

                return;
        }
    }
}
