package app.catalog.filter;

import com.google.android.material.slider.RangeSlider;
import com.google.android.material.textfield.TextInputEditText;

import java.util.List;
import java.util.Objects;

import app.filter.listener.FilterListener;
import kotlin.collections.CollectionsKt;

import ru.torrodex.mobileapp.domain.models.catalog.Filter;

/**
 * Watches one range slider. It reports a new range only when the values differ from those recorded
 * in onStartTrackingTouch().
 */
public final class RangeSliderListener implements RangeSlider.OnSliderTouchListener {
    public final RangeFilterAdapter.RangeViewHolder holder;
    public final RangeFilterAdapter adapter;
    public final Filter filter;
    public List<Float> values;

    public RangeSliderListener(RangeFilterAdapter.RangeViewHolder holder, RangeFilterAdapter adapter, Filter filter) {
        super();
        this.holder = holder;
        this.adapter = adapter;
        this.filter = filter;
        // Starts from the same default list the adapters use, so the first comparison in onStopTrackingTouch() has a
        // non-null list.
        this.values = CollectionsKt.emptyList();
    }

    @Override
    public void onStartTrackingTouch(RangeSlider o) {
        List<Float> currentValues = o.getValues();
        // Records the values so onStopTrackingTouch() can tell whether they changed.
        this.values = currentValues;
    }

    @Override
    public void onStopTrackingTouch(RangeSlider o) {
        RangeSlider slider = o;
        // Report only when the drag actually changed the range
        if (!Objects.equals(this.values, slider.getValues())) {
            ((TextInputEditText) this.holder.binding.startEt).setText(String.valueOf((int) (float) slider.getValues().get(0)));
            ((TextInputEditText) this.holder.binding.endEt).setText(String.valueOf((int) (float) slider.getValues().get(1)));
            FilterListener listener = this.adapter.listener;
            String filterCode = this.filter.getCode();
            // Values are truncated toward zero, the same as in the text fields. For example,
            // 1499.9 is sent as "1499". Index 0 is the start and 1 the end, so the slider must
            // have two thumbs.
            String startValue = String.valueOf((int) (float) slider.getValues().get(0));
            String endValue = String.valueOf((int) (float) slider.getValues().get(1));
            listener.onRangeFilterApplied(slider, filterCode, startValue, endValue);
        }
    }
}
