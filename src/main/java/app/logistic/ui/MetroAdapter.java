/*
 * RecyclerView adapter that lists metro stations: each row shows a station name and a round icon
 * filled with the station's colour. Rows come from the public metros list, which callers assign
 * directly. onCreateViewHolder inflates a row binding and onBindViewHolder fills it by position.
 */
package app.logistic.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.cart.mapper.ViewUtils;
import app.databinding.MetroItemBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.delivery.PickPoint;

public final class MetroAdapter extends RecyclerView.Adapter {

    public MetroItemBinding binding;

    public List<PickPoint.Metro> metros;

    public final class MetroViewHolder extends RecyclerView.ViewHolder {
        public final MetroItemBinding binding;

        public MetroViewHolder(MetroItemBinding binding) {
            super(binding.getContainer());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created or bound until metros is set.
        if (metros != null) {
            return metros.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        MetroViewHolder metroViewHolder = (MetroViewHolder) holder;
        if (metros != null) {
            PickPoint.Metro metro = metros.get(position);
            Intrinsics.checkNotNullParameter(metro, "metro");
            metroViewHolder.binding.metroName.setText(metro.getName());
            ImageView image = metroViewHolder.binding.circleIcon;
            // Color.parseColor throws IllegalArgumentException for a value that is neither a
            // #RRGGBB or #AARRGGBB string nor a colour name it knows, so one bad colour in the
            // data stops binding.
            int color = Color.parseColor(metro.getColor());
            // Round marker filled with the metro line colour
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            // All radii are zero, and GradientDrawable applies corner radii only to RECTANGLE
            // shapes, so this has no visible effect on the OVAL.
            drawable.setCornerRadii(new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F});
            drawable.setColor(color);
            image.setImageDrawable(drawable);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Each call overwrites the adapter-level binding field, so that field only holds the most
        // recently created row's binding; each holder keeps its own.
        binding = MetroItemBinding.bindCircleMetro(ViewUtils.inflate(parent, R.layout.item_metro));
        return new MetroViewHolder(binding);
    }
}
