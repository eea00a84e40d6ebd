/*
 * Shows a single row for a numeric range filter: a range slider with start and end text fields.
 * The caller must set the filter field before binding. onBindViewHolder reads the filter's
 * displayed bounds and selected values, and hides the row when the two bounds are equal. Otherwise
 * it sets the slider's bounds first and then its values, keeping each selected value inside those
 * bounds. A RangeSliderListener attached on every bind passes finished drags to the shared
 * FilterListener.
 */
package app.catalog.filter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.RangeSlider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.torrodex.mobileapp.databinding.ItemFilterTypeRangeBinding;

import formatters.FilterLabelFormatter;

import app.filter.listener.FilterListener;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.catalog.Filter;

import app.cart.mapper.ViewUtils;

public final class RangeFilterAdapter extends RecyclerView.Adapter<RangeFilterAdapter.RangeViewHolder> {
    /**
     * Null until the caller sets it. While it is null, a bind leaves the row untouched.
     */
    public Filter filter;
    /**
     * Shared with RangeSliderListener, which calls onRangeFilterApplied on it.
     */
    public final FilterListener listener;

    public RangeFilterAdapter(FilterListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public int getItemCount() {
        // Always one row, whether or not a filter is set.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RangeViewHolder holder, int position) {
        final Filter filter = this.filter;
        if (filter != null) {
            // Each value falls back to 0 when missing, and longValue drops any fractional part, so
            // a selected min of 12.7 becomes 12.
            float minSelected = filter.getMin() != null && filter.getMin().getSelected() != null ? filter.getMin().getSelected().longValue() : 0.0f;
            float minDisplayed = filter.getMin() != null && filter.getMin().getDisplayed() != null ? filter.getMin().getDisplayed().longValue() : 0.0f;
            float maxSelected = filter.getMax() != null && filter.getMax().getSelected() != null ? filter.getMax().getSelected().longValue() : 0.0f;
            // A selected value goes to the slider only when it is above the displayed minimum and
            // not above the displayed maximum. For example, displayed bounds 100..5000 with
            // selected 50 and 3000 put the thumbs at 100 and 3000. Missing selections count as 0
            // and so fall back to the bounds.
            float maxDisplayed = filter.getMax() != null && filter.getMax().getDisplayed() != null ? filter.getMax().getDisplayed().longValue() : 0.0f;
            // Nothing to choose from when the displayed range is a single point
            if (minDisplayed == maxDisplayed) {
                // Hiding the root removes the row from view. The other branch sets it visible
                // again, since the same holder can be reused for a filter with a real range.
                LinearLayout linearLayout = (LinearLayout) holder.binding.root;
                linearLayout.setVisibility(View.GONE);
            } else {
                ((LinearLayout) holder.binding.root).setVisibility(View.VISIBLE);
                ((RangeSlider) holder.binding.betweenRs).setValueFrom(filter.getMin() != null && filter.getMin().getDisplayed() != null ? filter.getMin().getDisplayed().longValue() : 0.0f);
                ((RangeSlider) holder.binding.betweenRs).setValueTo(filter.getMax() != null && filter.getMax().getDisplayed() != null ? filter.getMax().getDisplayed().longValue() : 0.0f);
                ((TextInputEditText) holder.binding.startEt).setText(filter.getMin() != null && filter.getMin().getSelected() != null ? filter.getMin().getSelected().toString() : null);
                ((TextInputEditText) holder.binding.endEt).setText(filter.getMax() != null && filter.getMax().getSelected() != null ? filter.getMax().getSelected().toString() : null);
                ((RangeSlider) holder.binding.betweenRs).setStepSize(0.0f);
                ((RangeSlider) holder.binding.betweenRs).setValues(java.util.Arrays.asList(new Float[]{minSelected > minDisplayed && minSelected <= maxDisplayed ? minSelected : minDisplayed, maxSelected > minDisplayed && maxSelected <= maxDisplayed ? maxSelected : maxDisplayed}));
                ((TextInputEditText) holder.binding.startEt).setText(minSelected > minDisplayed ? String.valueOf((int) minSelected) : String.valueOf((int) minDisplayed));
                ((TextInputEditText) holder.binding.endEt).setText(maxSelected > minDisplayed && maxSelected <= maxDisplayed ? String.valueOf((int) maxSelected) : String.valueOf((int) maxDisplayed));
                ((RangeSlider) holder.binding.betweenRs).setLabelFormatter(FilterLabelFormatter.FORMATTER);
                RangeSlider slider = (RangeSlider) holder.binding.betweenRs;
                final RangeFilterAdapter adapter = this;
                // Holders are reused across binds, so earlier listeners are removed first.
                // Otherwise one drag would report once for every past bind, some of them with an
                // older filter.
                slider.clearOnSliderTouchListeners();
                // The listener captures this holder and the current filter, so it reports the code
                // of the filter bound here.
                slider.addOnSliderTouchListener(new RangeSliderListener(holder, adapter, filter));
            }
        }
    }

    @NonNull
    @Override
    public RangeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // i tracks the id being checked, so the exception names the first of the five required
        // children that is missing.
        View view = ViewUtils.inflate(parent, R.layout.item_filter_type_range);
        int i = R.id.betweenRs;
        RangeSlider rangeSlider = (RangeSlider) ViewBindings.findChildViewById(view, R.id.betweenRs);
        if (rangeSlider != null) {
            i = R.id.endEt;
            TextInputEditText editText1 = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.endEt);
            if (editText1 != null) {
                i = R.id.endTil;
                TextInputLayout textInputLayout1 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.endTil);
                if (textInputLayout1 != null) {
                    i = R.id.startEt;
                    TextInputEditText editText2 = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.startEt);
                    if (editText2 != null) {
                        i = R.id.startTil;
                        TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.startTil);
                        if (textInputLayout2 != null) {
                            LinearLayout linearLayout = (LinearLayout) view;
                            ItemFilterTypeRangeBinding rangeItemBinding = new ItemFilterTypeRangeBinding(linearLayout, rangeSlider, editText1, textInputLayout1,
                                    editText2, textInputLayout2);
                            return new RangeViewHolder(rangeItemBinding);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public final class RangeViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;
        public final ItemFilterTypeRangeBinding binding;

        public RangeViewHolder(ItemFilterTypeRangeBinding binding) {
            super((LinearLayout) binding.root);
            this.binding = binding;
        }
    }
}
