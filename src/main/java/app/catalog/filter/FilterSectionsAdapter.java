/*
 * Turns the filter list into one flat ConcatAdapter. For each filter the rows are built first, and
 * a header and those rows are appended only if any rows exist, in the order of the filters.
 */
package app.catalog.filter;

import android.content.Context;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.filter.listener.FilterListener;
import app.filter.listener.SubfilterSelectionListener;

import ru.torrodex.mobileapp.domain.models.catalog.Filter;

/**
 * The whole list of the filters dialog, one section a filter: its header, then its rows by type:
 * the colour swatches in a grid, the price range, the first values of a long list with a "show all"
 * button that opens the value picker, or a checkbox a value. A filter with nothing to choose shows
 * no section.
 */
public final class FilterSectionsAdapter {
    /** Colour swatches in a row of the grid. */
    public static final int COLOR_COLUMNS = 6;
    /** Values of a searchable list shown before its "show all" button. */
    public static final int SHORT_LIST_SIZE = 5;

    /**
     * The constructor is private, so the class only holds the static builder.
     */
    private FilterSectionsAdapter() {
    }

    public static ConcatAdapter of(Context context, List<Filter> filters, ColorFilterAdapter colors,
                                   FilterListener listener, SubfilterSelectionListener showAll) {
        List<RecyclerView.Adapter> sections = new ArrayList<>();
        for (Filter filter : filters) {
            List<RecyclerView.Adapter> rows = new ArrayList<>();
            switch (filter.getType()) {
                case Color:
                    if (!filter.getValues().isEmpty()) {
                        // Colour rows wrap the caller's ColorFilterAdapter in a six-column grid;
                        // the filter's own values decide only whether this section appears.
                        rows.add(new ColorsContainerAdapter(context, colors, COLOR_COLUMNS));
                    }
                    break;
                case Range:
                    // Whether a range section appears depends on getNoRangeInPrice, not on the
                    // list of values.
                    if (!filter.getNoRangeInPrice()) {
                        RangeFilterAdapter range = new RangeFilterAdapter(listener);
                        range.filter = filter;
                        rows.add(range);
                    }
                    break;
                case SearchList:
                    if (!filter.getValues().isEmpty()) {
                        List<Filter.Value> values = filter.getValues();
                        // For example, 12 values show the first 5 and 3 values show all 3; subList
                        // is a view over the filter's own list.
                        rows.add(values(filter, values.subList(0, Math.min(SHORT_LIST_SIZE, values.size())), listener));
                        // The show-all button follows even when the whole list already fits in the
                        // short list.
                        ShowAllAdapter more = new ShowAllAdapter(showAll);
                        more.filter = filter;
                        rows.add(more);
                    }
                    break;
                default:
                    if (!filter.getValues().isEmpty()) {
                        rows.add(values(filter, filter.getValues(), listener));
                    }
                    break;
            }
            // A filter without rows is skipped, so no header ever stands alone.
            if (rows.isEmpty()) {
                continue;
            }
            FilterHeaderAdapter header = new FilterHeaderAdapter();
            header.setTitle(filter.getName());
            sections.add(header);
            sections.addAll(rows);
        }
        @SuppressWarnings("unchecked")
        List<? extends RecyclerView.Adapter<? extends RecyclerView.ViewHolder>> adapters = (List) sections;
        // With the default config, ConcatAdapter keeps each child's view types apart, so sections
        // may reuse type numbers.
        return new ConcatAdapter(adapters);
    }

    private static FilterValuesAdapter values(Filter filter, List<Filter.Value> values, FilterListener listener) {
        FilterValuesAdapter adapter = new FilterValuesAdapter(listener);
        // The filter code goes with the values, so value rows know which filter they belong to.
        adapter.filterKey = filter.getCode();
        adapter.filterValues = values;
        return adapter;
    }
}
