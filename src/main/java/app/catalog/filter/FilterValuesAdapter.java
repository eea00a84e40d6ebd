/*
 * Checkbox list for the values of one filter. Each row shows a value's name and selected state,
 * and carries a FilterCheckListener that reports toggles under filterKey. filterValues and
 * filterKey are public fields that start empty and are read on each bind or toggle.
 */
package app.catalog.filter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.util.List;

import app.cart.mapper.ViewUtils;

import app.filter.listener.FilterListener;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.databinding.ItemFilterTypeCheckboxBinding;
import ru.torrodex.mobileapp.domain.models.catalog.Filter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

public final class FilterValuesAdapter extends RecyclerView.Adapter {
    /**
     * Key sent with every selection change; FilterCheckListener reads it when a toggle happens.
     */
    public String filterKey;
    /**
     * Its size is the item count, and bind reads the value at each position from it.
     */
    public List<Filter.Value> filterValues;
    public final FilterListener listener;

    public final class FilterViewHolder extends RecyclerView.ViewHolder {
        public final ItemFilterTypeCheckboxBinding binding;

        public FilterViewHolder(ItemFilterTypeCheckboxBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public FilterValuesAdapter(FilterListener filterListener) {
        this.listener = filterListener;
        // Starting with an empty list makes getItemCount return 0 until values are assigned.
        this.filterValues = CollectionsKt.emptyList();
        this.filterKey = "";
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public int getItemCount() {
        return this.filterValues.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View e = ViewUtils.inflate(viewGroup, R.layout.item_filter_type_checkbox);
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(e, R.id.optionCb);
        if (checkBox != null) {
            return new FilterViewHolder(new ItemFilterTypeCheckboxBinding((LinearLayout) e, checkBox));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(e.getResources().getResourceName(R.id.optionCb)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FilterViewHolder filterViewHolder = (FilterViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(filterViewHolder, "holder");
        Filter.Value value = this.filterValues.get(i);
        Intrinsics.checkNotNullParameter(value, "filterValue");
        // A recycled view still carries the listener of its previous value
        ((CheckBox) filterViewHolder.binding.optionCb).setOnCheckedChangeListener(null);
        ((CheckBox) filterViewHolder.binding.optionCb).setText(value.getName());
        ((CheckBox) filterViewHolder.binding.optionCb).setChecked(value.getSelected());
        ((CheckBox) filterViewHolder.binding.optionCb).setOnCheckedChangeListener(new FilterCheckListener(FilterValuesAdapter.this, value));
    }
}
