/*
 * Holds the views of a product tile: badge, compare, discount, discount price, name, price and
 * reviews text. It also holds favourite, preview and rating slots whose widget class varies by
 * layout, typed Object so that a RatingBar, ImageView or LinearLayout fits. Three constructors
 * cover three layouts and record type 0, 1 or 2. bindProductCard finds ten children of a
 * MaterialCardView by ID, stops at the first missing one, and builds the type 1 form.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

import ru.torrodex.mobileapp.R;

public final class ProductCardBinding {

    /**
     * Tells which constructor ran and so which classes the Object fields hold. Type 1 has a
     * MaterialCardView root, ImageView favorite and preview, and a RatingBar rating. Type 2 has
     * LinearLayouts for root, rating, favorite and preview. Type 0 has a LinearLayout root and
     * rating with ImageView favorite and preview.
     */
    public final int type;
    /**
     * Object because it holds a MaterialCardView for type 1 and a LinearLayout for types 0 and 2.
     */
    public final Object root;
    public final TextView badge;
    public final Object rating;
    public final TextView compare;
    public final TextView discount;
    public final Object favorite;
    public final Object preview;
    public final TextView discountPrice;
    public final TextView name;
    public final TextView price;
    public final TextView reviews;


    public static ProductCardBinding bindProductCard(View view) {
        // id is updated before each lookup, so the exception after the nested checks names the
        // first child found missing.
        int id = R.id.badgeTv;
        TextView productBadge = (TextView) ViewBindings.findChildViewById(view, R.id.badgeTv);
        // Each lookup is nested inside the previous success, so later children are not searched
        // once one is absent.
        if (productBadge != null) {
            id = R.id.compareTv;
            TextView productCompare = (TextView) ViewBindings.findChildViewById(view, R.id.compareTv);
            if (productCompare != null) {
                id = R.id.discountTv;
                TextView productDiscount = (TextView) ViewBindings.findChildViewById(view, R.id.discountTv);
                if (productDiscount != null) {
                    id = R.id.favoriteIv;
                    ImageView productFavourite = (ImageView) ViewBindings.findChildViewById(view, R.id.favoriteIv);
                    if (productFavourite != null) {
                        id = R.id.productDiscountPriceTv;
                        TextView productDiscountPrice = (TextView) ViewBindings.findChildViewById(view, R.id.productDiscountPriceTv);
                        if (productDiscountPrice != null) {
                            id = R.id.productNameTv;
                            TextView productName = (TextView) ViewBindings.findChildViewById(view, R.id.productNameTv);
                            if (productName != null) {
                                id = R.id.productPreviewIv;
                                ImageView productPreview = (ImageView) ViewBindings.findChildViewById(view, R.id.productPreviewIv);
                                if (productPreview != null) {
                                    id = R.id.productPriceTv;
                                    TextView productPrice = (TextView) ViewBindings.findChildViewById(view, R.id.productPriceTv);
                                    if (productPrice != null) {
                                        id = R.id.productRatingRb;
                                        RatingBar productRating = (RatingBar) ViewBindings.findChildViewById(view, R.id.productRatingRb);
                                        if (productRating != null) {
                                            id = R.id.reviewsTv;
                                            TextView productReviews = (TextView) ViewBindings.findChildViewById(view, R.id.reviewsTv);
                                            // All ten children were found; the root must itself be
                                            // a MaterialCardView for this cast to succeed.
                                            if (productReviews != null)
                                                return new ProductCardBinding((MaterialCardView) view, productBadge, productCompare, productDiscount, productFavourite, productDiscountPrice, productName, productPreview, productPrice, productRating, productReviews);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, if compareTv is absent, id still
        // equals R.id.compareTv and the message names that resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Type 1 form; its argument order matches the lookup order in bindProductCard.
     */
    public ProductCardBinding(
            MaterialCardView root,
            TextView badge,
            TextView compare,
            TextView discount,
            ImageView favorite,
            TextView discountPrice,
            TextView name,
            ImageView preview,
            TextView price,
            RatingBar rating,
            TextView reviews)
    {
        this.type       = 1;
        this.root       = root;
        this.badge      = badge;
        this.compare    = compare;
        this.discount   = discount;
        this.favorite   = favorite;
        this.discountPrice = discountPrice;
        this.name       = name;
        this.preview    = preview;
        this.price      = price;
        this.rating     = rating;
        this.reviews    = reviews;
    }

    /**
     * Type 2 form: rating, favorite and preview are LinearLayouts, and rating comes third, before
     * compare.
     */
    public ProductCardBinding(LinearLayout root,
                               TextView badge,
                               LinearLayout rating,
                               TextView compare,
                               TextView discount,
                               LinearLayout favorite,
                               LinearLayout preview,
                               TextView discountPrice,
                               TextView name,
                               TextView price,
                               TextView reviews)
      {
        this.type      = 2;
        this.root      = root;
        this.badge     = badge;
        this.rating    = rating;
        this.compare   = compare;
        this.discount  = discount;
        this.favorite  = favorite;
        this.preview   = preview;
        this.discountPrice = discountPrice;
        this.name      = name;
        this.price     = price;
        this.reviews   = reviews;
    }

    /**
     * Type 0 form: favorite and preview are ImageViews and rating is a LinearLayout. Its argument
     * order differs from both other constructors, so check positions when calling it.
     */
    public ProductCardBinding(
            LinearLayout root,
            TextView badge,
            TextView compare,
            ImageView favorite,
            LinearLayout rating,
            TextView discount,
            TextView discountPrice,
            ImageView preview,
            TextView name,
            TextView price,
            TextView reviews)
    {
        this.type      = 0;
        this.root      = root;
        this.badge     = badge;
        this.compare   = compare;
        this.favorite  = favorite;
        this.rating    = rating;
        this.discount  = discount;
        this.discountPrice = discountPrice;
        this.preview   = preview;
        this.name      = name;
        this.price     = price;
        this.reviews   = reviews;

    }


}
