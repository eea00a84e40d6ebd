/*
 * RecyclerView adapter that shows sports as icon-and-label items and reports taps through
 * SportClickListener. setSports replaces the adapter's list, and each bind turns a sport's image
 * into a resized WebP request on a fixed CDN resize endpoint, then loads it into the icon.
 * onCreateViewHolder inflates the item layout and fails fast if either required child view is
 * missing.
 */
package app.catalog;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.IconLabelBinding;

import java.util.ArrayList;
import java.util.List;

import app.cart.mapper.ViewUtils;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.catalog.Sport;

import androidx.viewbinding.ViewBindings;

import app.image.ImageFormat;

public final class SportCategoryAdapter extends RecyclerView.Adapter<SportCategoryAdapter.SportViewHolder> {
    public final SportClickListener listener;
    /**
     * The adapter owns this list; setSports clears and refills it in place rather than keeping the
     * caller's list.
     */
    public final List<Sport> sports = new ArrayList<>();

    public interface SportClickListener {
        void onSportClick(Sport sport);
    }

    public final class SportViewHolder extends RecyclerView.ViewHolder {
        public final IconLabelBinding binding;

        public SportViewHolder(IconLabelBinding iconLabelBinding) {
            super(iconLabelBinding.root);
            this.binding = iconLabelBinding;
        }
    }

    public SportCategoryAdapter(SportClickListener sportClickListener) {
        this.listener = sportClickListener;
    }

    @Override
    public int getItemCount() {
        return this.sports.size();
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the item id, so ids follow positions rather than
        // particular sports.
        return (long) i;
    }

    @Override
    public void onBindViewHolder(SportViewHolder sportViewHolder, int i) {
        Sport sport = this.sports.get(i);
        IconLabelBinding iconLabelBinding = sportViewHolder.binding;
        ImageView imageView = iconLabelBinding.icon;
        // Build a resized WebP image URL for the sport icon
        String image = sport.getImage();
        // The icon URL is built from scratch on the CDN resize path rather than from the image's
        // own host. The original image goes in as the "url" query parameter, with width 240,
        // quality 86 and the WebP type.
        ImageFormat format = ImageFormat.Webp;
        Integer width = 240;
        Integer quality = 86;
        if (width == null) {
            throw new IllegalStateException("At least one of height or width must be defined");
        }
        // Rejecting 101 or more accepts 0..100 inclusive, so 86 passes.
        if (quality != null) {
            int intValue = quality;
            if (intValue < 0 || intValue >= 101) {
                throw new IllegalStateException("Quality should be an integer from 0 to 100");
            }
        }
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https");
        builder.authority("cdn.store.example");
        builder.appendPath("bitrix-backend");
        builder.appendPath("imaginary");
        builder.appendPath("resize");
        if (format != null) {
            builder.appendQueryParameter("type", format.getType());
        }
        if (width != null) {
            builder.appendQueryParameter("width", String.valueOf(width));
        }
        if (quality != null) {
            builder.appendQueryParameter("quality", String.valueOf(quality));
        }
        // appendQueryParameter percent-encodes the image URL, so the result looks like
        // ".../resize?type=…&width=240&quality=86&url=https%3A%2F%2F…".
        String url = builder.appendQueryParameter("url", image).build().toString();
        ViewUtils.loadImage(imageView, url);
        iconLabelBinding.label.setText(sport.getName());
        // The lambda captures this bind's sport, so a reused holder reports the sport it shows
        // now.
        iconLabelBinding.root.setOnClickListener(view -> listener.onSportClick(sport));
    }

    @Override
    public SportViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = ViewUtils.inflate(viewGroup, R.layout.item_sport_category);
        // i2 holds the ID being looked up, so the exception names the first child that was not
        // found.
        int i2 = R.id.sportIv;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.sportIv);
        if (imageView != null) {
            i2 = R.id.sportTv;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.sportTv);
            if (textView != null) {
                return new SportViewHolder(new IconLabelBinding((ConstraintLayout) inflate, imageView, textView));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    public final void setSports(List<Sport> list) {
        // An empty list is ignored, so the items already shown stay and no change is signaled. A
        // non-empty list replaces everything and redraws the whole list.
        if (!list.isEmpty()) {
            this.sports.clear();
            this.sports.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * The same as setSports, under the name the cart's empty state calls.
     */
    public final void setItems(List<Sport> list) {
        setSports(list);
    }
}
