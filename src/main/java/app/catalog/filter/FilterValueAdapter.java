/*
 * Shows the values of one catalog filter as a list and lets a text search narrow them. applyFilter
 * stores the filter, copies its code into query and shows all of its values. The ValueFilter
 * returned by getFilter later swaps displayedValues for the subset whose names contain the search
 * text, and onBindViewHolder draws whatever displayedValues holds. Each row shows the value's name
 * and either a check mark or a match count, depending on whether the value is selected. A row gets
 * a click listener only when its count is positive. The filter field keeps the full source list,
 * while displayedValues holds what the view shows now.
 */
package app.catalog.filter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.ClickDispatcher;
import app.databinding.AddressItemBinding;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import app.listeners.ClickActionHandler;
import app.filter.listener.FilterListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import ru.torrodex.mobileapp.R;
import ru.torrodex.mobileapp.domain.models.catalog.Filter;

import app.cart.mapper.ViewUtils;

public final class FilterValueAdapter extends RecyclerView.Adapter<FilterValueAdapter.ValueViewHolder> implements Filterable {
    /**
     * Source of all values for searching. It stays null until applyFilter runs, and ValueFilter
     * reads it on every search.
     */
    public Filter filter;
    public final FilterListener listener;
    /**
     * Holds the filter's code, not the search text. Only applyFilter sets it, and it ends up in
     * each row's tag.
     */
    public String query;
    /**
     * Rows shown now. It starts empty, so getItemCount is 0 before applyFilter. Either applyFilter
     * replaces it with the full list, or ValueFilter.publishResults replaces it with a search
     * subset.
     */
    public List<Filter.Value> displayedValues;

    public FilterValueAdapter(FilterListener listener) {
        super();
        this.listener = listener;
        this.query = "";
        this.displayedValues = CollectionsKt.emptyList();
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so a given value's id changes whenever the shown list
        // changes.
        return (long) i;
    }

    @Override
    public int getItemCount() {
        return this.displayedValues.size();
    }

    @Override
    public android.widget.Filter getFilter() {
        // Each call makes a new ValueFilter, and every one of them writes into this adapter's
        // displayedValues.
        return new ValueFilter(this);
    }

    @Override
    public void onBindViewHolder(@NonNull ValueViewHolder holder, int position) {
        // Guards the get below when nothing is shown yet.
        if (!this.displayedValues.isEmpty()) {
            Filter.Value filterValue = this.displayedValues.get(position);
            holder.binding.address.setText(filterValue.getName());
            if (filterValue.getSelected()) {
                AddressItemBinding addressItemBinding = holder.binding;
                TextView textView = addressItemBinding.address;
                Context context = addressItemBinding.getLayout().getContext();
                textView.setTextColor(ContextCompat.getColor(context, R.color.aeroBlue));
            } else {
                AddressItemBinding addressItemBinding2 = holder.binding;
                TextView textView2 = addressItemBinding2.address;
                Context context2 = addressItemBinding2.getLayout().getContext();
                textView2.setTextColor(ContextCompat.getColor(context2, R.color.aeroBlack));
            }
            if (filterValue.getCount() == 0) {
                AddressItemBinding addressItemBinding3 = holder.binding;
                TextView textView3 = addressItemBinding3.address;
                Context context3 = addressItemBinding3.getLayout().getContext();
                textView3.setTextColor(ContextCompat.getColor(context3, R.color.aeroGray4));
            } else {
                AddressItemBinding addressItemBinding4 = holder.binding;
                TextView textView4 = addressItemBinding4.address;
                Context context4 = addressItemBinding4.getLayout().getContext();
                textView4.setTextColor(ContextCompat.getColor(context4, R.color.aeroBlack));
            }
            ((ImageView) holder.binding.checkbox).setVisibility(filterValue.getSelected() ? View.VISIBLE : View.GONE);
            ((TextView) holder.binding.card).setVisibility(filterValue.getSelected() ? View.GONE : View.VISIBLE);
            ((TextView) holder.binding.card).setText(String.valueOf(filterValue.getCount()));
            // The tag joins the filter code and the value. For example, code "brand" and value
            // "12" give "filter_brand_12".
            holder.binding.getLayout().setTag("filter_" + this.query + "_" + filterValue.getValue());
            // Values without matches are not clickable
            if (filterValue.getCount() > 0) {
                // An unselected value with matches gets a ClickDispatcher, and a selected one gets
                // a ClickActionHandler. Both receive this adapter and the value, and what a click
                // does is decided inside them.
                if (!filterValue.getSelected()) {
                    holder.binding.getLayout().setOnClickListener(new ClickDispatcher(this, filterValue, 12));
                } else {
                    holder.binding.getLayout().setOnClickListener(new ClickActionHandler(this, filterValue, 9));
                }
            } else {
                // Clearing matters because holders are recycled. Without it, a row that earlier
                // showed a clickable value would keep its old listener.
                holder.binding.getLayout().setOnClickListener(null);
            }
        }
    }

    @NonNull
    @Override
    public ValueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the row layout and resolves each child view by id. i always holds the id being
        // looked up, so the exception names the first one missing.
        View inflate = ViewUtils.inflate(parent, R.layout.item_filter_list_item);
        int i = R.id.filterTitleTv;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.filterTitleTv);
        if (textView != null) {
            i = R.id.hintIv;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.hintIv);
            if (imageView != null) {
                i = R.id.qtyTv;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.qtyTv);
                if (textView2 != null) {
                    i = R.id.yellowCrossIv;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.yellowCrossIv);
                    if (imageView2 != null) {
                        LinearLayout linearLayout = (LinearLayout) inflate;
                        AddressItemBinding addressItemBinding = new AddressItemBinding(linearLayout, textView, imageView, textView2, imageView2, 3);
                        return new ValueViewHolder(addressItemBinding);
                    }
                }
            }
        }
        // Reached only when one of the four required child views is absent from the inflated
        // layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Must run before any search with empty text, because ValueFilter then requires filter to be
     * non-null. Replaces any earlier search result with the full value list and redraws every row.
     */
    public final void applyFilter(Filter filter) {
        this.query = filter.getCode();
        this.displayedValues = filter.getValues();
        this.filter = filter;
        notifyDataSetChanged();
    }

    /**
     * Searches the values of the adapter's current filter. As with any android.widget.Filter,
     * performFiltering runs on a worker thread and publishResults on the UI thread. Only
     * publishResults touches displayedValues.
     */
    public final class ValueFilter extends android.widget.Filter {
        private final FilterValueAdapter adapter;

        public ValueFilter(FilterValueAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        @Override
        public FilterResults performFiltering(CharSequence search) {
            String searchText = String.valueOf(search);
            List<Filter.Value> result;
            // Empty text restores the full list. requireNonNull throws if applyFilter was never
            // called or if the filter's values are null.
            if (searchText.length() == 0) {
                FilterValueAdapter adapter = this.adapter;
                result = Objects.requireNonNull(adapter.filter != null ? adapter.filter.getValues() : null);
            } else {
                ArrayList<Filter.Value> filtered = new ArrayList<>();
                // With no filter set, a non-empty search yields an empty result instead of
                // failing.
                List<Filter.Value> filterableList = adapter.filter != null ? adapter.filter.getValues() : null;
                if (filterableList == null) {
                    filterableList = CollectionsKt.emptyList();
                }
                for (Iterator<Filter.Value> iterator = filterableList.iterator(); iterator.hasNext(); ) {
                    Filter.Value value = iterator.next();
                    String valueName = value.getName().toLowerCase(Locale.ROOT);
                    String filterPattern = searchText.toLowerCase(Locale.ROOT);
                    // Case is ignored because both sides are lowercased with Locale.ROOT, so "Red"
                    // matches the search "re". A value whose name contains the text anywhere is
                    // kept, in source order.
                    if (StringsKt.contains(valueName, filterPattern, false)) {
                        filtered.add(value);
                    }
                }
                result = filtered;
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = result;
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence search, FilterResults results) {
            // Anything other than a List, including a null result, is shown as an empty list.
            Object resultValues = results != null ? results.values : null;
            List resultList;
            if (resultValues instanceof List) {
                resultList = (List) resultValues;
            } else {
                resultList = null;
            }

            FilterValueAdapter target = this.adapter;
            if (resultList == null) {
                resultList = CollectionsKt.emptyList();
            }

            // The result replaces displayedValues but leaves filter untouched, so later searches
            // still run against the full list.
            target.displayedValues = resultList;
            this.adapter.notifyDataSetChanged();
        }
    }

    public final class ValueViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;
        public final AddressItemBinding binding;

        public ValueViewHolder(AddressItemBinding binding) {
            super(binding.getLayout());
            this.binding = binding;
        }
    }
}
