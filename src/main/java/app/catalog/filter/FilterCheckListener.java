/*
 * Forwards a checkbox toggle to the listener of the owning FilterValuesAdapter. Checking calls
 * onFilterSelected and unchecking calls onFilterDeselected. Both calls pass the button, the
 * adapter's filterKey and the bound value's value string.
 */
package app.catalog.filter;

import android.widget.CompoundButton;

import app.filter.listener.FilterListener;

import ru.torrodex.mobileapp.domain.models.catalog.Filter;

import kotlin.jvm.internal.Intrinsics;

public final class FilterCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final FilterValuesAdapter adapter;
    public final Filter.Value filterValue;

    public FilterCheckListener(FilterValuesAdapter filterValuesAdapter, Filter.Value value) {
        this.adapter = filterValuesAdapter;
        this.filterValue = value;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        FilterValuesAdapter filterValuesAdapter = this.adapter;
        Filter.Value value = this.filterValue;
        Intrinsics.checkNotNullParameter(filterValuesAdapter, "this$0");
        Intrinsics.checkNotNullParameter(value, "$filterValue");
        // filterKey is read from the adapter when the toggle happens, not when this listener was
        // made, so a key changed after binding is the one reported.
        if (z) {
            FilterListener filterListener = filterValuesAdapter.listener;
            Intrinsics.checkNotNullExpressionValue(compoundButton, "buttonView");
            filterListener.onFilterSelected(compoundButton, filterValuesAdapter.filterKey, value.getValue());
            return;
        }
        FilterListener filterListener2 = filterValuesAdapter.listener;
        Intrinsics.checkNotNullExpressionValue(compoundButton, "buttonView");
        filterListener2.onFilterDeselected(compoundButton, filterValuesAdapter.filterKey, value.getValue());
    }
}
