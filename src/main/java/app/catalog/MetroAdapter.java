/*
 * Shows a list of metro stations, each row with the station name and a filled circle in the
 * station's colour. Rows are created from the metro item layout and bound by position from the
 * list passed at construction.
 */
package app.catalog;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.MetroItemBinding;
import app.checkout.delivery.ViewInflater;

import java.util.List;
import java.util.Objects;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.delivery.Metro;

import kotlin.jvm.internal.Intrinsics;

public final class MetroAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied, so the adapter needs notify calls if the caller changes this
     * list.
     */
    public final List<Metro> metros;

    @Override
    public int getItemCount() {
        return this.metros.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MetroViewHolder metroViewHolder = (MetroViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(metroViewHolder, "holder");
        Metro metro = this.metros.get(position);
        Intrinsics.checkNotNullParameter(metro, "metro");
        MetroItemBinding metroItemBinding = metroViewHolder.binding;
        MetroAdapter metroAdapter = MetroAdapter.this;
        metroItemBinding.metroName.setText(metro.getName());
        ImageView imageView = metroItemBinding.circleIcon;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and that
        // fails the bind.
        int parseColor = Color.parseColor(metro.getColor());
        Objects.requireNonNull(metroAdapter);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // 1 is GradientDrawable.OVAL, so the fill is drawn as an oval rather than a rectangle.
        gradientDrawable.setShape(1);
        gradientDrawable.setCornerRadii(new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f});
        gradientDrawable.setColor(parseColor);
        // A new drawable is made on every bind, so recycled rows never share or keep a previous
        // station's colour.
        imageView.setImageDrawable(gradientDrawable);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = ViewInflater.inflate(viewGroup, "parent", R.layout.item_metro, viewGroup, false);
        MetroItemBinding metroItemBinding = MetroItemBinding.bindCircleMetro(inflate);
        return new MetroViewHolder(metroItemBinding);
    }

    public MetroAdapter(List<Metro> list) {
        Intrinsics.checkNotNullParameter(list, "metroList");
        this.metros = list;
    }

    public final class MetroViewHolder extends RecyclerView.ViewHolder {
        public final MetroItemBinding binding;

        public MetroViewHolder(MetroItemBinding binding) {
            super(binding.getContainer());
            this.binding = binding;
        }
    }
}
