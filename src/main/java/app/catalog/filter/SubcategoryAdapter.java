/*
 * Shows subcategories as rows, each with an image and a name. submitList copies the given items
 * into a list the adapter owns. For each item, onBindViewHolder builds a resized image URL, loads
 * it, and sets a click listener that receives this adapter and the item.
 */
package app.catalog.filter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.listeners.ClickActionHandler;

import image.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.databinding.ItemSportSubcategoryBinding;
import ru.torrodex.mobileapp.domain.models.catalog.Subcategory;

import app.cart.mapper.ViewUtils;

/**
 * Lists subcategories, each with an image and name. Callers fill the list through submitList.
 */
public final class SubcategoryAdapter extends RecyclerView.Adapter<SubcategoryAdapter.SubcategoryViewHolder> {
    /**
     * Filled only by copying in submitList. getItemCount and onBindViewHolder read from it.
     */
    public final List<Subcategory> subcategories = new ArrayList();
    public final SubcategoryClickListener listener;

    public SubcategoryAdapter(SubcategoryClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public int getItemCount() {
        return this.subcategories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SubcategoryViewHolder holder, int position) {
        Subcategory category = this.subcategories.get(position);
        ImageView imageView = (ImageView) holder.binding.categoryIv;
        String string = category.getImage();
        // Request a 240x240 image at quality 86
        ImageRequestBuilder imageParams = new ImageRequestBuilder();
        imageParams.side = 240;
        Integer quality = 86;
        imageParams.quality = quality;
        Integer side = (Integer) imageParams.side;
        // Side is assigned just above, so the fixed 240 passes this check.
        if (side == null) {
            throw new IllegalStateException("Side must be defined");
        }
        if (quality != null) {
            int qualityValue = quality;
            // Quality must lie in 0..100. The 86 used here passes, while 101 or -1 would throw.
            if (qualityValue < 0 || qualityValue >= 101) {
                throw new IllegalStateException("Quality should be an integer from 0 to 100");
            }
        }
        // Any query on the source image URL is dropped before the quality parameter is added.
        Uri uri = Uri.parse(string);
        String sideText = String.valueOf((Integer) imageParams.side);
        Uri.Builder builder = uri.buildUpon();
        builder.clearQuery();
        Integer requestedQuality = (Integer) imageParams.quality;
        if (requestedQuality != null) {
            builder.appendQueryParameter("quality", String.valueOf(requestedQuality.intValue()));
        }
        // For example, an image path /img/a with query ?w=1 becomes /img/a/240x240f?quality=86.
        // The size segment goes after the existing path, and Uri.Builder places the query after
        // the path whatever the call order.
        String imageUrl = builder.appendPath(sideText + "x" + sideText + "f").build().toString();
        ViewUtils.loadImage(imageView, imageUrl);
        ((TextView) holder.binding.titleTv).setText(category.getName());
        ((ConstraintLayout) holder.binding.getRoot()).setOnClickListener(new ClickActionHandler(this, category, 10));
    }

    @NonNull
    @Override
    public SubcategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // i tracks the id being looked up, so the exception names whichever of the two children is
        // missing.
        View view = ViewUtils.inflate(parent, R.layout.item_sport_subcategory);
        int i = R.id.categoryIv;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.categoryIv);
        if (imageView != null) {
            i = R.id.titleTv;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.titleTv);
            if (textView != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                ItemSportSubcategoryBinding subcategoryItemBinding = new ItemSportSubcategoryBinding(constraintLayout, imageView, textView);
                return new SubcategoryViewHolder(subcategoryItemBinding);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Replaces the shown subcategories with the given list.
     */
    public final void submitList(List<Subcategory> list) {
        // Clearing first means the list holds only the new items. Passing null fails in addAll
        // after the list has already been emptied.
        this.subcategories.clear();
        this.subcategories.addAll(list);
        // Every row is redrawn; no per-item change is computed.
        notifyDataSetChanged();
    }

    public interface SubcategoryClickListener {
        void onClick(Subcategory category);
    }

    public final class SubcategoryViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;
        public final ItemSportSubcategoryBinding binding;

        public SubcategoryViewHolder(ItemSportSubcategoryBinding binding) {
            super((ConstraintLayout) binding.getRoot());
            this.binding = binding;
        }
    }
}
