package app.catalog.filter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.m_2;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.cart.mapper.ViewUtils;

import app.filter.listener.FilterListener;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.catalog.Filter;

import app.coroutine.f0_2;

import wb.s_2;

/**
 * Shows one checkbox row per filter value and reports toggles with the adapter's current
 * filterKey.
 */
public final class FilterValuesAdapter extends RecyclerView.f_2 {
    public String filterKey;
    public List<Filter.Value> filterValues;
    public final FilterListener listener;

    public final class FilterViewHolder extends RecyclerView.c0_2 {
        public final m_2 binding;

        public FilterViewHolder(m_2 binding) {
            super(binding.j());
            this.binding = binding;
        }
    }

    /**
     * filterKey starts as an empty string, so listener callbacks get a non-null key before a real
     * one is set.
     */
    public FilterValuesAdapter(FilterListener filterListener) {
        this.listener = filterListener;
        this.filterValues = s_2.p;
        this.filterKey = "";
    }

    @Override // androidx.recyclerview.widget.RecyclerView.f_2
    public long g(int i) {
        return (long) i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.f_2
    public int f() {
        return this.filterValues.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.f_2
    public RecyclerView.c0_2 p(ViewGroup viewGroup, int i) {
        f0_2.m(viewGroup, "parent");
        View e = ViewUtils.inflate(viewGroup, R.layout.item_filter_type_checkbox);
        // A layout without optionCb fails here with the resource name instead of yielding a holder
        // with no checkbox.
        CheckBox checkBox = (CheckBox) c.f_2.j(e, R.id.optionCb);
        if (checkBox != null) {
            return new FilterViewHolder(new m_2((LinearLayout) e, checkBox, 12));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(e.getResources().getResourceName(R.id.optionCb)));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.f_2
    public void o(RecyclerView.c0_2 viewHolder, int i) {
        FilterViewHolder filterViewHolder = (FilterViewHolder) viewHolder;
        f0_2.m(filterViewHolder, "holder");
        // setChecked runs before the new listener is attached, so restoring the saved state does
        // not fire a toggle event for this value.
        Filter.Value value = this.filterValues.get(i);
        f0_2.m(value, "filterValue");
        // A recycled view still carries the listener of its previous value
        ((CheckBox) filterViewHolder.binding.r).setOnCheckedChangeListener(null);
        ((CheckBox) filterViewHolder.binding.r).setText(value.getName());
        ((CheckBox) filterViewHolder.binding.r).setChecked(value.getSelected());
        ((CheckBox) filterViewHolder.binding.r).setOnCheckedChangeListener(new FilterCheckListener(FilterValuesAdapter.this, value));
    }
}
