/*
 * Grid adapter that draws one circular swatch for each value of the colour filter chosen by
 * submitList. submitList takes the first filter of type Color, stores its code in selectedColor
 * and the values flagged selected in selectedColors, then refreshes. Each bind paints the value's
 * colour string into an oval GradientDrawable. If the string can't be parsed, it uses a stock
 * drawable instead. It dims values whose count is zero and attaches a FilterServiceClickHandler
 * only to values with a positive count. The item count follows the filter's value list and is 0
 * when there is no filter or no values.
 */
package app.catalog.filter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.cart.mapper.ViewUtils;

import app.catalog.FilterServiceClickHandler;
import app.filter.listener.FilterListener;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.databinding.ItemFilterCircleBinding;
import ru.torrodex.mobileapp.domain.models.catalog.Filter;

import kotlin.jvm.internal.Intrinsics;

public final class ColorFilterAdapter extends RecyclerView.Adapter {
    public final Context context;
    public Filter filter;
    public final FilterListener listener;
    /**
     * Starts as "" and takes the colour filter's code on each submitList that finds one.
     */
    public String selectedColor;
    /**
     * Insertion-ordered set of the value strings flagged selected; cleared and refilled only when
     * a submitted list contains a colour filter, otherwise left as it was.
     */
    public Set<String> selectedColors;

    public final class ColorViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_VALUE = 0;
        public final ItemFilterCircleBinding binding;

        public ColorViewHolder(ItemFilterCircleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public ColorFilterAdapter(FilterListener filterListener, Context context2) {
        this.listener = filterListener;
        this.context = context2;
        this.selectedColor = "";
        this.selectedColors = new LinkedHashSet<>();
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position, so it follows the slot rather than the value shown there.
        return (long) i;
    }

    @Override
    public int getItemCount() {
        Filter filter2 = this.filter;
        if (filter2 != null) {
            List<Filter.Value> values = filter2.getValues();
            if (values != null) {
                return values.size();
            }
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View e = ViewUtils.inflate(viewGroup, R.layout.item_filter_circle);
        int i2 = R.id.circle_canvas;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(e, R.id.circle_canvas);
        if (imageView != null) {
            i2 = R.id.color_checked;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(e, R.id.color_checked);
            if (imageView2 != null) {
                return new ColorViewHolder(new ItemFilterCircleBinding((RelativeLayout) e, imageView, imageView2));
            }
        }
        // i2 is advanced before each lookup, so the message names the first view that is missing;
        // e.g. with circle_canvas present but color_checked absent it names color_checked.
        throw new NullPointerException("Missing required view with ID: ".concat(e.getResources().getResourceName(i2)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Filter.Value value;
        ColorViewHolder colorViewHolder = (ColorViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(colorViewHolder, "holder");
        Drawable drawable = null;
        // With no filter or no values nothing is bound, and the holder keeps whatever it showed
        // before.
        if ((this.filter != null ? this.filter.getValues() : null) != null) {
            Filter filter2 = this.filter;
            Intrinsics.checkNotNull(filter2);
            List<Filter.Value> values = filter2.getValues();
            Intrinsics.checkNotNull(values);
            Filter.Value value2 = values.get(i);
            Intrinsics.checkNotNullParameter(value2, "filterValues");
            ImageView imageView = (ImageView) colorViewHolder.binding.colorChecked;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.colorChecked");
            // 0 is View.VISIBLE and 8 is View.GONE, so the check mark shows only for selected
            // values.
            imageView.setVisibility(value2.getSelected() ? 0 : 8);
            value = value2;
            try {
                // Any exception from parsing, such as an unrecognised colour string, lands in the
                // catch below, which logs it and swaps in R.drawable.circle_metro.
                int parseColor = Color.parseColor(value2.getColor());
                GradientDrawable gradientDrawable = new GradientDrawable();
                drawable = gradientDrawable;
                // Shape 1 is GradientDrawable.OVAL; with the equal 50 by 50 size set below it
                // renders as a circle with a 1-pixel outline.
                gradientDrawable.setShape(1);
                gradientDrawable.setCornerRadii(new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f});
                gradientDrawable.setColor(parseColor);
                gradientDrawable.setSize(50, 50);
                gradientDrawable.setStroke(1, -7829368);
            } catch (Exception e) {
                Log.e(getClass().getSimpleName(), e.getMessage(), e);
                drawable = this.context.getDrawable(R.drawable.circle_metro);
            }
            // Alpha 192 of 255 leaves an empty value about 75% opaque; the null check covers
            // getDrawable returning nothing in the fallback path.
            if (value.getCount() == 0 && drawable != null) {
                drawable.setAlpha(192);
            }
            ((ImageView) colorViewHolder.binding.circleCanvas).setImageDrawable(drawable);
            // Only values with a positive count get a tap handler; any other count clears the
            // listener so a recycled view can't keep the handler of an earlier value.
            if (value.getCount() > 0) {
                colorViewHolder.binding.getRoot().setOnClickListener(new FilterServiceClickHandler(this, value, colorViewHolder, 1));
            } else {
                colorViewHolder.binding.getRoot().setOnClickListener(null);
            }
        }
    }

    /**
     * Takes the listing's filters and shows the swatches of the colour filter among them; with no
     * colour filter the grid is empty.
     */
    public final void submitList(List<Filter> filters) {
        this.filter = null;
        if (filters != null) {
            for (Filter candidate : filters) {
                if (candidate.getType() == Filter.Type.Color) {
                    this.filter = candidate;
                    // Taps report the values under the filter's code; the chosen ones start selected.
                    this.selectedColor = candidate.getCode();
                    this.selectedColors.clear();
                    for (Filter.Value value : candidate.getValues()) {
                        if (value.getSelected()) {
                            this.selectedColors.add(value.getValue());
                        }
                    }
                    break;
                }
            }
        }
        // A full refresh is used because the whole value list may be replaced or emptied.
        notifyDataSetChanged();
    }
}
