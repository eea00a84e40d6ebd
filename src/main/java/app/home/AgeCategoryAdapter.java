/*
 * Shows age groups as cards in a RecyclerView. Each card has a title, an image loaded from a
 * resized WebP URL, and three labels taken from the first three entries of the group's subcategory
 * list. onCreateViewHolder inflates the item layout and builds a binding by looking up each child
 * view. onBindViewHolder sets padding by position and hands the AgeGroup to AgeViewHolder.bind.
 * Taps on the card and on the third label go through AgeClickListener, which reports a title and
 * filter map to the AgeFilterListener given at construction; the first two labels get
 * ClickDispatchListener and ClickDispatcher instead.
 */
package app.home;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.image.ImageFormat;

import app.cart.mapper.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.SuggestionPriceBinding;

import app.listeners.ClickDispatchListener;

import app.ui.listeners.ClickDispatcher;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.catalog.AgeGroup;

public final class AgeCategoryAdapter extends RecyclerView.Adapter {
    /**
     * Callback that AgeClickListener reaches through this field when it reports a selection; it is
     * set once in the constructor.
     */
    public final AgeFilterListener listener;
    /**
     * Both the count and the binding read this list directly. It starts empty, so the list shows
     * nothing until entries are added to it.
     */
    public final List<AgeGroup> ages;

    public interface AgeFilterListener {
        void onFilterSelected(String title, Map<String, String> filterMap);
    }

    public AgeCategoryAdapter(AgeFilterListener listener) {
        super();
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
        this.ages = new ArrayList();
    }

    @Override
    public long getItemId(int index) {
        // The id is the position itself, so an id names a slot rather than a particular AgeGroup;
        // position 3 always reports id 3.
        return index;
    }

    @Override
    public int getItemCount() {
        return this.ages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Position 0 is checked first, so a single item gets the first-card padding, on the right
        // side only. With five items, position 4 gets left padding only and positions 1 to 3 get
        // both sides.
        AgeViewHolder holder = (AgeViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The first and last cards get no padding on their outer side
        if (position == 0) {
            ((MaterialCardView) holder.binding.root).setContentPadding(0, 0, ViewUtils.dpToPx(4), 0);
        } else if (position == this.ages.size() - 1) {
            ((MaterialCardView) holder.binding.root).setContentPadding(ViewUtils.dpToPx(4), 0, 0, 0);
        } else {
            ((MaterialCardView) holder.binding.root).setContentPadding(ViewUtils.dpToPx(4), 0, ViewUtils.dpToPx(4), 0);
        }
        // bind overwrites the title, the image, all three labels and their click listeners, so a
        // recycled holder shows only the new item's data.
        holder.bind(this.ages.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = ViewUtils.inflate(parent, R.layout.item_age_category);
        // missingId is moved to each view's id just before that view is looked up, so the
        // exception below names the first view that is missing. If subCat2Tv is absent, the
        // message carries subCat2Tv's resource name.
        int missingId = R.id.categoryIv;
        ImageView categoryIv = (ImageView) ViewBindings.findChildViewById(view, R.id.categoryIv);
        if (categoryIv != null) {
            missingId = R.id.subCat1Tv;
            TextView subCat1Tv = (TextView) ViewBindings.findChildViewById(view, R.id.subCat1Tv);
            if (subCat1Tv != null) {
                missingId = R.id.subCat2Tv;
                TextView subCat2Tv = (TextView) ViewBindings.findChildViewById(view, R.id.subCat2Tv);
                if (subCat2Tv != null) {
                    missingId = R.id.subCat3Tv;
                    TextView subCat3Tv = (TextView) ViewBindings.findChildViewById(view, R.id.subCat3Tv);
                    if (subCat3Tv != null) {
                        missingId = R.id.titleTv;
                        TextView titleTv = (TextView) ViewBindings.findChildViewById(view, R.id.titleTv);
                        if (titleTv != null) {
                            // The inflated root itself is the card; this cast fails with
                            // ClassCastException if the layout's root is another view type.
                            MaterialCardView card = (MaterialCardView) view;
                            SuggestionPriceBinding binding = new SuggestionPriceBinding(card, categoryIv, subCat1Tv, subCat2Tv, subCat3Tv, titleTv);
                            return new AgeViewHolder(binding);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Holds one SuggestionPriceBinding whose root card is the item view; every field is rewritten
     * in bind on each binding.
     */
    public final class AgeViewHolder extends RecyclerView.ViewHolder {
        public final SuggestionPriceBinding binding;

        public AgeViewHolder(SuggestionPriceBinding binding) {
            super((MaterialCardView) binding.root);
            this.binding = binding;
        }

        public final void bind(AgeGroup age) {
            Intrinsics.checkNotNullParameter(age, "age");
            ((TextView) this.binding.suggestionIcon).setText(age.getTitle());
            ImageView imageView = (ImageView) this.binding.oldPrice;
            Intrinsics.checkNotNullExpressionValue(imageView, "categoryIv");
            String image = age.getImage();
            // Resized WebP image from the CDN
            ImageFormat format = ImageFormat.Webp;
            // Height and quality are fixed at 720 and 86. The two checks below require a defined
            // size and a quality in 0..100, and both values pass.
            Integer height = 720;
            Integer quality = 86;
            if (height == null) {
                throw new IllegalStateException("At least one of height or width must be defined");
            }
            if (quality != null) {
                int qualityValue = quality;
                if (!(qualityValue >= 0 && qualityValue < 101)) {
                    throw new IllegalStateException("Quality should be an integer from 0 to 100");
                }
            }
            // The URL is built as https with fixed path segments, then the query parameters type,
            // height, quality and url in that order. For an image value of a.jpg this gives
            // ...?type=<format type>&height=720&quality=86&url=a.jpg, with Uri.Builder
            // percent-encoding the url value.
            Uri.Builder builder = new Uri.Builder();
            builder.scheme("https");
            builder.authority("cdn.shop.example");
            builder.appendPath("bitrix-backend");
            builder.appendPath("imaginary");
            builder.appendPath("resize");
            if (format != null) {
                builder.appendQueryParameter("type", format.getType());
            }
            if (height != null) {
                builder.appendQueryParameter("height", String.valueOf(height));
            }
            if (quality != null) {
                builder.appendQueryParameter("quality", String.valueOf(quality));
            }
            String imageUrl = builder.appendQueryParameter("url", image).build().toString();
            ViewUtils.loadImage(imageView, imageUrl);
            ((MaterialCardView) this.binding.root).setOnClickListener(new AgeClickListener(AgeCategoryAdapter.this, age, 0));
            // Each label reads the subcategory at a fixed index: 0, 1 or 2. A null list or a null
            // entry gives null text, which TextView shows as empty.
            List<AgeGroup.Subcategory> subcategories = age.getSubcategories();
            AgeGroup.Subcategory subcategory;
            String text;
            if (subcategories != null && (subcategory = subcategories.get(0)) != null) {
                text = subcategory.getText();
            } else {
                text = null;
            }
            ((TextView) this.binding.suggestionText).setText(text);
            ((TextView) this.binding.suggestionText).setOnClickListener(new ClickDispatchListener(AgeCategoryAdapter.this, age, 5));
            List<AgeGroup.Subcategory> subcategories1 = age.getSubcategories();
            AgeGroup.Subcategory subcategory1;
            String text1;
            if (subcategories1 != null && (subcategory1 = subcategories1.get(1)) != null) {
                text1 = subcategory1.getText();
            } else {
                text1 = null;
            }
            ((TextView) this.binding.price).setText(text1);
            ((TextView) this.binding.price).setOnClickListener(new ClickDispatcher(AgeCategoryAdapter.this, age, 5));
            // The third label reads index 2, the same entry that AgeClickListener's non-zero
            // branch uses for the title and filter map it reports.
            List<AgeGroup.Subcategory> subcategories2 = age.getSubcategories();
            String text2 = null;
            if (subcategories2 != null) {
                AgeGroup.Subcategory subcategory2 = subcategories2.get(2);
                if (subcategory2 != null) {
                    text2 = subcategory2.getText();
                }
            }
            ((TextView) this.binding.prices).setText(text2);
            ((TextView) this.binding.prices).setOnClickListener(new AgeClickListener(AgeCategoryAdapter.this, age, 1));
        }
    }
}
