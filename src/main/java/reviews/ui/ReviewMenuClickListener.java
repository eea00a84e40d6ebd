/*
 * Handles item clicks in the review popup menu, forwarding an abuse report for one review to the
 * adapter's ReviewActionListener together with the view that opened the menu.
 */
package reviews.ui;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import ru.torrodex.mobileapp.R;

public final class ReviewMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final ReviewsAdapter adapter;
    public final View view;
    public final String reviewId;

    public ReviewMenuClickListener(ReviewsAdapter reviewsAdapter, View view, String reviewId) {
        this.adapter = reviewsAdapter;
        this.view = view;
        this.reviewId = reviewId;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ReviewsAdapter reviewsAdapter = this.adapter;
        View view = this.view;
        String reviewId = this.reviewId;

        int itemId = menuItem.getItemId();
        int i_abuse = R.id.mi_abuse;
        // Only the abuse item is handled; returning true marks the click consumed, while false for
        // any other item leaves it unhandled.
        if (itemId == i_abuse) {
            ReviewsAdapter.ReviewActionListener reviewActionListener = reviewsAdapter.listener;
            reviewActionListener.onAbuseReported(view, reviewId);
            return true;
        }
        return false;
    }
}
