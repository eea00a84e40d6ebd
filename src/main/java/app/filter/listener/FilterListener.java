package app.filter.listener;

import android.view.View;

/**
 * Told when a filter value is picked or dropped in a filter list; the view is the row or chip
 * that was tapped.
 */
public interface FilterListener {
    void onFilterSelected(View view, String filterCode, String filterValue);

    void onFilterDeselected(View view, String filterCode, String filterValue);
}
