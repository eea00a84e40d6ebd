/*
 * Shows paged reviews in a RecyclerView: PagingDataAdapter supplies the items, DIFF_CALLBACK
 * decides which rows changed, onCreateViewHolder builds an ItemReviewBinding for each row and
 * onBindViewHolder fills it from a Review. Clicks in a row go through small listener objects that
 * keep the adapter and the review and call the ReviewActionListener given to the constructor, so
 * vote and abuse handling lives outside the adapter.
 */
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
import androidx.recyclerview.widget.DiffUtil;
import androidx.core.text.HtmlCompat;
import androidx.paging.PagingDataAdapter;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import app.cart.mapper.ViewUtils;
import app.checkout.payments.TextViewUtils;
import ru.torrodex.mobileapp.databinding.ItemReviewBinding;
import app.listeners.ClickActionHandler;

import kotlin.text.StringsKt;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.reviews.Review;

public final class ReviewsAdapter extends PagingDataAdapter<Review, RecyclerView.ViewHolder> {
    /**
     * Receives the vote and abuse actions raised from rows; the click listener classes read it
     * through this field when clicked.
     */
    public final ReviewActionListener listener;

    /**
     * Rows count as the same item when their review ids match, and as unchanged only when the
     * whole Review is equal, so an edited review keeps its row but is rebound.
     */
    public static final DiffUtil.ItemCallback<Review> DIFF_CALLBACK = new DiffUtil.ItemCallback<Review>() {
        @Override
        public boolean areContentsTheSame(Review oldItem, Review newItem) {
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(Review oldItem, Review newItem) {
            // Objects.equals treats two null ids as the same item.
            return Objects.equals(oldItem.getId(), newItem.getId());
        }
    };

    /**
     * Callbacks the host implements; each receives the clicked view and the review id, and the
     * vote calls also get a flag chosen by the listener class that fires them.
     */
    public interface ReviewActionListener {
        void onVoteYes(View view, String reviewId, boolean b);

        void onVoteNo(View view, String reviewId, boolean b);

        void onAbuseReported(View view, String reviewId);
    }

    /**
     * The diff callback is handed to PagingDataAdapter, which uses it to compute row updates when
     * new paging data arrives.
     */
    public ReviewsAdapter(ReviewActionListener listener) {
        super(DIFF_CALLBACK);
        this.listener = listener;
    }

    /**
     * Binds one row; a loaded review gets its views set and fresh click listeners.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rv_holder, int position) {
        // The cast holds because onCreateViewHolder only creates ReviewViewHolder.
        ReviewViewHolder holder = (ReviewViewHolder) rv_holder;
        ItemReviewBinding itemReviewBinding;
        // getItem returns null for a position whose data isn't loaded yet, in which case nothing
        // is bound; reading the position also lets paging load items near it.
        Review review = (Review) getItem(position);
        if (review != null) {
            // The answer card is made visible here (0 is View.VISIBLE). A review without
            // an answer hides it (8 is View.GONE).
            if (review.getCompanyAnswer() != null) {
                itemReviewBinding = holder.binding;
                CardView cardView = itemReviewBinding.companyAnswerLyt;
                cardView.setVisibility(0);
                itemReviewBinding = holder.binding;
                // Answer text is parsed as HTML in compact mode, so tags in it show as formatting.
                itemReviewBinding.companyAnswerTextTv.setText(HtmlCompat.fromHtml(review.getCompanyAnswer().getText(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                itemReviewBinding = holder.binding;
                TextView companyAnswerTitle = itemReviewBinding.companyAnswerTitleTv;
                // The answer's author shows as first name and last name joined by a space.
                TextViewUtils.setJoinedText(review.getCompanyAnswer().getFirstName(), " ", review.getCompanyAnswer().getLastName(), companyAnswerTitle);
            } else {
                // Hiding the card matters for recycled rows that last showed a review with an
                // answer.
                holder.binding.companyAnswerLyt.setVisibility(8);
            }

            itemReviewBinding = holder.binding;
            itemReviewBinding.reviewTopicTv.setText(review.getTitle());
            itemReviewBinding = holder.binding;
            // The review body is HTML as well; the title, name, date and rating are set as plain
            // values.
            itemReviewBinding.reviewTv.setText(HtmlCompat.fromHtml(review.getText(), HtmlCompat.FROM_HTML_MODE_COMPACT));
            itemReviewBinding = holder.binding;
            itemReviewBinding.userNameTv.setText(review.getCustomerName());
            itemReviewBinding = holder.binding;
            itemReviewBinding.ratingDateTv.setText(review.getReviewDate());
            itemReviewBinding = holder.binding;
            itemReviewBinding.ratingSetRb.setRating(review.getRate());

            itemReviewBinding = holder.binding;
            String periodOfUsage = review.getPeriodOfUsage();
            // A blank period of usage clears the text
            if (StringsKt.isBlank(periodOfUsage)) {
                periodOfUsage = null;
            }
            // A non-blank period is filled into the text_period_of_usage template using the row's
            // context; for example a period of "2 years" becomes that template with "2 years"
            // inserted.
            itemReviewBinding.periodOfUsageTv.setText(periodOfUsage != null ?
                    ((NestedScrollView) itemReviewBinding.root).getContext().getString(R.string.text_period_of_usage, periodOfUsage) : null);

            int votesPositive = review.getVotesPositive();
            TextView textView = itemReviewBinding.usefulTv;
            String helpfullReviews;
            try {
                // Resources come from the row root's context so the plural follows that context's
                // locale.
                Resources resources = ((NestedScrollView) itemReviewBinding.root).getContext().getResources();
                // votesPositive both picks the plural form and fills in the number; for 5 votes
                // the locale's rule for 5 chooses the wording and 5 is formatted into it.
                helpfullReviews = resources.getQuantityString(R.plurals.useful_reviews, votesPositive, votesPositive);
            } catch (Throwable th) {
                // Plain phrase when the plural resource can't be formatted
                helpfullReviews = votesPositive + " человек считает этот отзыв полезным";
            }

            textView.setText(helpfullReviews);

            Chip usefulYesChip = itemReviewBinding.usefulYesChp;
            // Each chip gets a new listener on every bind, which replaces the one a recycled row
            // had and keeps the review it acts on current.
            usefulYesChip.setOnClickListener(new ReviewClickListener(this, review, 0));

            Chip usefulNoChip = itemReviewBinding.usefulNoChp;
            usefulNoChip.setOnClickListener(new ReviewPopupClickListener(this, review, 0));

            Chip companyUsefulYesChip = itemReviewBinding.companyUsefulYesChp;
            companyUsefulYesChip.setOnClickListener(new ClickActionHandler(this, review, 15));

            Chip companyUsefulNoChip = itemReviewBinding.companyUsefulNoChp;
            // Action 1 is a non-zero code, which makes ReviewClickListener call onVoteNo.
            companyUsefulNoChip.setOnClickListener(new ReviewClickListener(this, review, 1));

            ImageView popupMenuIv = itemReviewBinding.popupMenuIv;
            // 8 is View.GONE, applied on every bind.
            popupMenuIv.setVisibility(8);
            ImageView popupMenuIv1 = itemReviewBinding.popupMenuIv;
            // A non-zero action makes ReviewPopupClickListener open the abuse popup menu from this
            // icon.
            popupMenuIv1.setOnClickListener(new ReviewPopupClickListener(this, review, 1));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the item layout into parent, then looks up each child the binding needs, one
        // after another.
        View inflate = ViewUtils.inflate(parent, R.layout.item_review);

        // i always holds the id of the view being looked up, so when a lookup returns null the
        // chain stops and i names the missing view.
        int i = R.id.companyAnswerLyt;
        CardView cardView = (CardView) ViewBindings.findChildViewById(inflate, i);
        if (cardView != null) {
            i = R.id.companyAnswerTextTv;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
            if (textView != null) {
                i = R.id.companyAnswerTitleTv;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i);
                if (textView2 != null) {
                    i = R.id.companyUsefulNoChp;
                    Chip chip = (Chip) ViewBindings.findChildViewById(inflate, i);
                    if (chip != null) {
                        i = R.id.companyUsefulYesChp;
                        Chip chip2 = (Chip) ViewBindings.findChildViewById(inflate, i);
                        if (chip2 != null) {
                            i = R.id.divider_review;
                            View view = ViewBindings.findChildViewById(inflate, i);
                            if (view != null) {
                                i = R.id.doYouLikeThisAnswerCg;
                                ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(inflate, i);
                                if (chipGroup != null) {
                                    i = R.id.periodOfUsageTv;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                    if (textView3 != null) {
                                        i = R.id.popupMenuIv;
                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, i);
                                        if (imageView != null) {
                                            i = R.id.ratingDateTv;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                            if (textView4 != null) {
                                                i = R.id.ratingSetRb;
                                                RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(inflate, i);
                                                if (ratingBar != null) {
                                                    i = R.id.reviewTopicTv;
                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                    if (textView5 != null) {
                                                        i = R.id.reviewTv;
                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                        if (textView6 != null) {
                                                            i = R.id.usefulNoChp;
                                                            Chip chip3 = (Chip) ViewBindings.findChildViewById(inflate, i);
                                                            if (chip3 != null) {
                                                                i = R.id.usefulTv;
                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                                if (textView7 != null) {
                                                                    i = R.id.usefulYesChp;
                                                                    Chip chip4 = (Chip) ViewBindings.findChildViewById(inflate, i);
                                                                    if (chip4 != null) {
                                                                        i = R.id.userNameTv;
                                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                                        if (textView8 != null) {
                                                                            NestedScrollView nestedScrollView = (NestedScrollView) inflate;
                                                                            // Reached only when every child was found; the root
                                                                            // itself must be a NestedScrollView, or this cast
                                                                            // fails.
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
        // Example: if periodOfUsageTv is absent, i still holds R.id.periodOfUsageTv and the
        // message ends with that view's resource name.
        Resources resources = inflate.getResources();
        String resourceName = resources.getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Keeps the binding so onBindViewHolder can reach the row's views without lookups.
     */
    public final class ReviewViewHolder extends RecyclerView.ViewHolder {
        public static final int TYPE = 0;
        public final ItemReviewBinding binding;

        public ReviewViewHolder(ItemReviewBinding itemReviewBinding) {
            // The binding's root becomes the row's itemView.
            super((NestedScrollView) itemReviewBinding.root);
            this.binding = itemReviewBinding;
        }
    }
}
