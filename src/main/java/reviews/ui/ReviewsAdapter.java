package reviews.ui;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.q_2;

import java.util.Objects;

import app.cart.mapper.ViewUtils;
import app.checkout.payments.TextViewUtils;
import ru.torrodex.mobileapp.databinding.ItemReviewBinding;
import app.listeners.ClickActionHandler;

import app.paging.flow.r1_2;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.reviews.Review;

/**
 * Paged list of reviews. Every vote and abuse action is routed to the single listener given to the
 * constructor.
 */
public final class ReviewsAdapter extends r1_2 {
    public final ReviewActionListener listener;

    /**
     * a compares whole reviews. b compares only ids, and two null ids count as the same item.
     */
    public static final q_2.e_2<Review> DIFF_CALLBACK = new q_2.e_2<Review>() {
        @Override
        public boolean a(Review oldItem, Review newItem) {
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean b(Review oldItem, Review newItem) {
            return Objects.equals(oldItem.getId(), newItem.getId());
        }
    };

    /**
     * The boolean on the vote callbacks comes from the clicked control, not from the review.
     */
    public interface ReviewActionListener {
        void onVoteYes(View view, String reviewId, boolean b);

        void onVoteNo(View view, String reviewId, boolean b);

        void onAbuseReported(View view, String reviewId);
    }

    public ReviewsAdapter(ReviewActionListener listener) {
        super(DIFF_CALLBACK, null, null, 6);
        this.listener = listener;
    }

    @Override
    public void o(RecyclerView.c0_2 rv_holder, int position) {
        ReviewViewHolder holder = (ReviewViewHolder) rv_holder;
        ItemReviewBinding itemReviewBinding;
        // A null item leaves the holder's views exactly as the previous bind left them.
        Review review = (Review) z(position);
        if (review != null) {
            // The answer card is only ever made visible here (0 is View.VISIBLE). A review without
            // an answer does not change its visibility.
            if (review.getCompanyAnswer() != null) {
                itemReviewBinding = holder.binding;
                CardView cardView = itemReviewBinding.companyAnswerLyt;
                cardView.setVisibility(0);
                itemReviewBinding = holder.binding;
                itemReviewBinding.companyAnswerText.setText(h0.b_2.a(review.getCompanyAnswer().getText(), 63));
                itemReviewBinding = holder.binding;
                TextView companyAnswerTitle = itemReviewBinding.companyAnswerTitle;
                // Title is first name, a space, then last name, for example "Anna" and "Petrova"
                // give "Anna Petrova".
                TextViewUtils.setJoinedText(review.getCompanyAnswer().getFirstName(), " ", review.getCompanyAnswer().getLastName(), companyAnswerTitle);
            }

            itemReviewBinding = holder.binding;
            itemReviewBinding.reviewTopic.setText(review.getTitle());
            itemReviewBinding = holder.binding;
            itemReviewBinding.reviewText.setText(h0.b_2.a(review.getText(), 63));
            itemReviewBinding = holder.binding;
            itemReviewBinding.userName.setText(review.getCustomerName());
            itemReviewBinding = holder.binding;
            itemReviewBinding.ratingDate.setText(review.getReviewDate());
            itemReviewBinding = holder.binding;
            itemReviewBinding.ratingBar.setRating(review.getRate());

            itemReviewBinding = holder.binding;
            String periodOfUsage = review.getPeriodOfUsage();
            // A blank period of usage clears the text
            if (ue.k_2.k0(periodOfUsage)) {
                periodOfUsage = null;
            }
            itemReviewBinding.periodOfUsage.setText(periodOfUsage != null ?
                    ((NestedScrollView) itemReviewBinding.root).getContext().getString(R.string.text_period_of_usage, periodOfUsage) : null);

            int votesPositive = review.getVotesPositive();
            TextView textView = itemReviewBinding.usefulText;
            String helpfullReviews;
            try {
                Resources resources = ((NestedScrollView) itemReviewBinding.root).getContext().getResources();
                // The vote count is passed both to pick the plural form and as the format
                // argument, so 1 and 5 can select different phrasings.
                helpfullReviews = resources.getQuantityString(R.plurals.useful_reviews, votesPositive, votesPositive);
            } catch (Throwable th) {
                // Plain phrase when the plural resource can't be formatted
                helpfullReviews = votesPositive + " человек считает этот отзыв полезным";
            }

            textView.setText(helpfullReviews);

            Chip usefulYesChip = itemReviewBinding.usefulYesChip;
            // Routing: usefulYes calls onVoteYes with true, and usefulNo calls onVoteYes with
            // false. companyUsefulNo calls onVoteNo with false. companyUsefulYes goes through
            // ClickActionHandler with code 15.
            usefulYesChip.setOnClickListener(new ReviewClickListener(this, review, 0));

            Chip usefulNoChip = itemReviewBinding.usefulNoChip;
            usefulNoChip.setOnClickListener(new ReviewPopupClickListener(this, review, 0));

            Chip companyUsefulYesChip = itemReviewBinding.companyUsefulYesChip;
            companyUsefulYesChip.setOnClickListener(new ClickActionHandler(this, review, 15));

            Chip companyUsefulNoChip = itemReviewBinding.companyUsefulNoChip;
            companyUsefulNoChip.setOnClickListener(new ReviewClickListener(this, review, 1));

            ImageView popupMenuIv = itemReviewBinding.popupMenuIv;
            // The menu icon is hidden (8 is View.GONE), but it still gets its click listener,
            // which opens the abuse popup.
            popupMenuIv.setVisibility(8);
            ImageView popupMenuIv1 = itemReviewBinding.popupMenuIv;
            popupMenuIv1.setOnClickListener(new ReviewPopupClickListener(this, review, 1));
        }
    }

    @Override
    public RecyclerView.c0_2 p(ViewGroup parent, int viewType) {
        // Each lookup stores its id in i before checking the result. On the first null the chain
        // stops, and i names exactly that view.
        View inflate = ViewUtils.inflate(parent, R.layout.item_review);

        int i = R.id.companyAnswerLyt;
        CardView cardView = (CardView) c.f_2.j(inflate, i);
        if (cardView != null) {
            i = R.id.companyAnswerTextTv;
            TextView textView = (TextView) c.f_2.j(inflate, i);
            if (textView != null) {
                i = R.id.companyAnswerTitleTv;
                TextView textView2 = (TextView) c.f_2.j(inflate, i);
                if (textView2 != null) {
                    i = R.id.companyUsefulNoChp;
                    Chip chip = (Chip) c.f_2.j(inflate, i);
                    if (chip != null) {
                        i = R.id.companyUsefulYesChp;
                        Chip chip2 = (Chip) c.f_2.j(inflate, i);
                        if (chip2 != null) {
                            i = R.id.divider_review;
                            View view = c.f_2.j(inflate, i);
                            if (view != null) {
                                i = R.id.doYouLikeThisAnswerCg;
                                ChipGroup chipGroup = (ChipGroup) c.f_2.j(inflate, i);
                                if (chipGroup != null) {
                                    i = R.id.periodOfUsageTv;
                                    TextView textView3 = (TextView) c.f_2.j(inflate, i);
                                    if (textView3 != null) {
                                        i = R.id.popupMenuIv;
                                        ImageView imageView = (ImageView) c.f_2.j(inflate, i);
                                        if (imageView != null) {
                                            i = R.id.ratingDateTv;
                                            TextView textView4 = (TextView) c.f_2.j(inflate, i);
                                            if (textView4 != null) {
                                                i = R.id.ratingSetRb;
                                                RatingBar ratingBar = (RatingBar) c.f_2.j(inflate, i);
                                                if (ratingBar != null) {
                                                    i = R.id.reviewTopicTv;
                                                    TextView textView5 = (TextView) c.f_2.j(inflate, i);
                                                    if (textView5 != null) {
                                                        i = R.id.reviewTv;
                                                        TextView textView6 = (TextView) c.f_2.j(inflate, i);
                                                        if (textView6 != null) {
                                                            i = R.id.usefulNoChp;
                                                            Chip chip3 = (Chip) c.f_2.j(inflate, i);
                                                            if (chip3 != null) {
                                                                i = R.id.usefulTv;
                                                                TextView textView7 = (TextView) c.f_2.j(inflate, i);
                                                                if (textView7 != null) {
                                                                    i = R.id.usefulYesChp;
                                                                    Chip chip4 = (Chip) c.f_2.j(inflate, i);
                                                                    if (chip4 != null) {
                                                                        i = R.id.userNameTv;
                                                                        TextView textView8 = (TextView) c.f_2.j(inflate, i);
                                                                        if (textView8 != null) {
                                                                            // The inflated root must be a NestedScrollView,
                                                                            // otherwise this cast throws ClassCastException.
                                                                            NestedScrollView nestedScrollView = (NestedScrollView) inflate;
                                                                            ItemReviewBinding itemReviewBinding = new ItemReviewBinding(nestedScrollView, cardView, textView, textView2, chip, chip2, view, chipGroup, textView3, imageView, textView4, ratingBar, textView5, textView6, chip3, textView7, chip4, textView8);
                                                                            return new ReviewViewHolder(itemReviewBinding);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a view is missing. For example, a layout without periodOfUsageTv ends
        // with "Missing required view with ID:" plus that resource's name.
        Resources resources = inflate.getResources();
        String resourceName = resources.getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final class ReviewViewHolder extends RecyclerView.c0_2 {
        public static final int TYPE = 0;
        public final ItemReviewBinding binding;

        public ReviewViewHolder(ItemReviewBinding itemReviewBinding) {
            // The root is cast again here, so the binding root must stay a NestedScrollView.
            super((NestedScrollView) itemReviewBinding.root);
            this.binding = itemReviewBinding;
        }
    }
}
