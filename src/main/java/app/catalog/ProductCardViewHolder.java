/*
 * Fills a product card in the catalog list from a ProductCard and styles it by whether the product
 * is in stock. Available products get their own badge and color, a discount label, a rating, a
 * review count and three click handlers. Unavailable products get a fixed gray badge, a dimmed
 * preview, no rating or reviews, and a click handler on the card only. Both branches format prices
 * through PriceFormatter and build the preview URL from the product image in the same way. Each
 * branch sets the visibility of every optional view, so a recycled holder never keeps the previous
 * product's state.
 */
package app.catalog;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.databinding.ProductCardBinding;

import app.cart.mapper.ViewUtils;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.product.ProductCard;

import app.listeners.PriceFormatter;

import image.ImageRequestBuilder;


/**
 * Keeps the card binding and the listener that the card's click handlers forward to; RecyclerView
 * reuses one holder for many products as the list scrolls.
 */
public final class ProductCardViewHolder extends RecyclerView.ViewHolder {
    /**
     * The card list has one view type.
     */
    public static final int DEFAULT_VIEW_TYPE = 0;

    public final ProductCardBinding binding;
    public final ProductCardListener listener;

    public ProductCardViewHolder(ProductCardBinding productCardBinding, ProductCardListener productCardListener) {
        super((MaterialCardView) productCardBinding.root);
        this.binding = productCardBinding;
        this.listener = productCardListener;
    }

    /**
     * The str argument is never read here; it is handed, with the product, to whichever listener
     * callback a click triggers.
     */
    public final void bind(String str, final ProductCard product) {
        this.binding.name.setText(product.getName());
        // Preview request settings used by both branches: quality 86 is inside the 0–100 range
        // checked below, and side 540 becomes the "540x540f" path segment.
        Integer quality = 86;
        Integer side = 540;
        if (product.isAvailable()) {
            ProductCardBinding binding = this.binding;
            // TextUtils.isEmpty is true for both null and "", so a missing badge hides the view (8
            // is View.GONE, 0 is View.VISIBLE).
            if (TextUtils.isEmpty(product.getBadge())) {
                View view = binding.badge;
                view.setVisibility(8);
            } else {
                binding.badge.setText(product.getBadge());
                View view2 = binding.badge;
                view2.setVisibility(0);
                // An empty color string and a string Color.parseColor cannot read (for example
                // "red1") both land in the catch, which logs a warning and falls back to aeroRed,
                // so binding goes on.
                try {
                    TextView textView = binding.badge;
                    if (TextUtils.isEmpty(product.getBadgeColor())) {
                        throw new IllegalStateException("Color is null or empty");
                    }
                    textView.setTextColor(Color.parseColor(product.getBadgeColor()));
                } catch (Exception e) {
                    Log.w(ProductCardViewHolder.class.getSimpleName(), e.getMessage(), e);
                    binding.badge.setTextColor(ContextCompat.getColor(((MaterialCardView) this.binding.root).getContext(), R.color.aeroRed));
                }
            }
            View view3 = binding.discount;
            // The discount chip shows only when PriceFormatter returns a non-empty label for this
            // price.
            view3.setVisibility(TextUtils.isEmpty(PriceFormatter.getDiscountLabel(product.getPrice())) ? 8 : 0);
            binding.discount.setText(PriceFormatter.getDiscountLabel(product.getPrice()));
            binding.price.setText(PriceFormatter.getPriceText(product.getPrice()));
            // With no old price there is no markdown: the strike price is hidden and the current
            // price uses the normal yellow tint with black text.
            if (TextUtils.isEmpty(PriceFormatter.getOldPriceText(product.getPrice()))) {
                View view4 = binding.discountPrice;
                view4.setVisibility(8);
                TextView textView2 = binding.price;
                textView2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(((MaterialCardView) this.binding.root).getContext(), R.color.aeroYellow)));
                textView2.setTextColor(ContextCompat.getColor(((MaterialCardView) this.binding.root).getContext(), R.color.aeroBlack));
            } else {
                View view5 = binding.discountPrice;
                view5.setVisibility(0);
                binding.discountPrice.setText(PriceFormatter.getOldPriceText(product.getPrice()));
                TextView textView3 = binding.price;
                textView3.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(((MaterialCardView) this.binding.root).getContext(), R.color.aeroRed)));
                textView3.setTextColor(ContextCompat.getColor(((MaterialCardView) this.binding.root).getContext(), R.color.aeroWhite));
            }
            ImageView imageView2 = (ImageView) binding.preview;
            // Request a preview of the given side length and quality
            String image = product.getImage();
            ImageRequestBuilder request = new ImageRequestBuilder();
            request.side = side;
            request.quality = quality;
            // side was just set to 540, so this check passes on every call.
            if ((Integer) request.side == null) {
                throw new IllegalStateException("Side must be defined");
            }
            if (quality != null) {
                int intValue = quality;
                // Rejecting values of 101 or more accepts the inclusive range 0..100, so 86
                // passes.
                if (intValue < 0 || intValue >= 101) {
                    throw new IllegalStateException("Quality should be an integer from 0 to 100");
                }
            }
            Uri uri = Uri.parse(image);
            String sideText = String.valueOf((Integer) request.side);
            Uri.Builder builder = uri.buildUpon();
            builder.clearQuery();
            Integer requestQuality = (Integer) request.quality;
            if (requestQuality != null) {
                builder.appendQueryParameter("quality", String.valueOf(requestQuality.intValue()));
            }
            String url = builder.appendPath(sideText + "x" + sideText + "f").build().toString();
            ViewUtils.loadImage(imageView2, url);
            // Full opacity is restored here because the unavailable branch dims a holder that may
            // later be reused for an available product.
            imageView2.setAlpha(1.0f);
            RatingBar ratingBar = (RatingBar) binding.rating;
            // A rating of 0 or less hides the bar and leaves its old value untouched, which the
            // hidden bar does not show.
            ratingBar.setVisibility(product.getRating() > 0.0f ? 0 : 8);
            if (product.getRating() > 0.0f) {
                ((RatingBar) binding.rating).setRating(product.getRating());
            }
            View view6 = binding.reviews;
            view6.setVisibility(product.getReviews() > 0 ? 0 : 8);
            if (product.getReviews() > 0) {
                binding.reviews.setText(String.valueOf(product.getReviews()));
            }
            ((ImageView) binding.favorite).setOnClickListener(view -> listener.onProductOpen(str, product));
            // Every lambda captures this bind's str and product, so a reused holder reports the
            // product it shows now. The favorite, compare and card-root handlers call
            // onProductOpen, onProductView and onProductCompare in that order.
            binding.compare.setOnClickListener(view -> listener.onProductView(str, product));
            ((MaterialCardView) binding.root).setOnClickListener(view -> listener.onProductCompare(str, product));
            // This early return means the code below runs only for products that are not
            // available.
            return;
        }
        ProductCardBinding binding2 = this.binding;
        View view7 = binding2.discount;
        view7.setVisibility(8);
        // The discount text is still set while its view stays hidden.
        binding2.discount.setText(PriceFormatter.getDiscountLabel(product.getPrice()));
        binding2.price.setText(PriceFormatter.getPriceText(product.getPrice()));
        View view8 = binding2.badge;
        view8.setVisibility(0);
        // Every unavailable product shows this fixed label in gray instead of its own badge and
        // badge color.
        binding2.badge.setText("НЕТ В НАЛИЧИИ");
        binding2.badge.setTextColor(ContextCompat.getColor(((MaterialCardView) this.binding.root).getContext(), R.color.aeroGray4));
        // Price styling follows the same old-price rule as the available branch.
        if (!TextUtils.isEmpty(PriceFormatter.getOldPriceText(product.getPrice()))) {
            View view9 = binding2.discountPrice;
            view9.setVisibility(0);
            binding2.discountPrice.setText(PriceFormatter.getOldPriceText(product.getPrice()));
            binding2.price.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(((MaterialCardView) this.binding.root).getContext(), R.color.aeroRed)));
            binding2.price.setTextColor(ContextCompat.getColor(((MaterialCardView) this.binding.root).getContext(), R.color.aeroWhite));
        } else {
            View view10 = binding2.discountPrice;
            view10.setVisibility(8);
            binding2.price.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(((MaterialCardView) this.binding.root).getContext(), R.color.aeroYellow)));
            binding2.price.setTextColor(ContextCompat.getColor(((MaterialCardView) this.binding.root).getContext(), R.color.aeroBlack));
        }
        ImageView imageView4 = (ImageView) binding2.preview;
        // Request a preview of the given side length and quality
        String image = product.getImage();
        // The preview URL is built exactly as in the available branch, with the same side and
        // quality checks.
        ImageRequestBuilder request = new ImageRequestBuilder();
        request.side = side;
        request.quality = quality;
        if ((Integer) request.side == null) {
            throw new IllegalStateException("Side must be defined");
        }
        if (quality != null) {
            int intValue = quality;
            if (intValue < 0 || intValue >= 101) {
                throw new IllegalStateException("Quality should be an integer from 0 to 100");
            }
        }
        Uri uri = Uri.parse(image);
        String sideText = String.valueOf((Integer) request.side);
        Uri.Builder builder = uri.buildUpon();
        builder.clearQuery();
        Integer requestQuality = (Integer) request.quality;
        if (requestQuality != null) {
            builder.appendQueryParameter("quality", String.valueOf(requestQuality.intValue()));
        }
        String url = builder.appendPath(sideText + "x" + sideText + "f").build().toString();
        // After loading, the preview is dimmed to half opacity.
        ViewUtils.loadImage(imageView4, url);
        ((ImageView) binding2.preview).setAlpha(0.5f);
        // Rating and reviews are hidden whatever their values are.
        View ratingBar2 = (RatingBar) binding2.rating;
        ratingBar2.setVisibility(8);
        TextView textView6 = binding2.reviews;
        textView6.setVisibility(8);
        ((ImageView) binding2.favorite).setOnClickListener(null);
        // Clearing both handlers stops a reused holder from keeping taps bound to a previous
        // available product. The card root stays clickable and still calls onProductCompare.
        binding2.compare.setOnClickListener(null);
        ((MaterialCardView) binding2.root).setOnClickListener(view -> listener.onProductCompare(str, product));
    }
}
