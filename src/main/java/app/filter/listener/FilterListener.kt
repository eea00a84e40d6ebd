/*
 * Rows report each pick by filter code and one value; view is nullable, so implementations must
 * work without it, and the empty range default lets other listeners skip it.
 */
package app.filter.listener

import android.view.View

/**
 * Receives the choices made in the listing filter rows: values picked or dropped by filter code,
 * and a price-like range applied with its bounds as text.
 */
interface FilterListener {
    fun onFilterSelected(view: View?, filterCode: String, filterValue: String)

    fun onFilterDeselected(view: View?, filterCode: String, filterValue: String)

    /**
     * Only the filters dialog shows range rows; the value list dialog has none to apply.
     */
    fun onRangeFilterApplied(view: View?, filterCode: String, min: String, max: String) {
    }
}
