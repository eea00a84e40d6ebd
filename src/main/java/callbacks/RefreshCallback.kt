/*
 * Forwards every swipe-to-refresh straight to the wrapped listener; kind is only stored for
 * callers and plays no part in onRefresh.
 */
package callbacks

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Pull-to-refresh handler of a list screen; [kind] tells which screen built it. The swipe is
 * passed on to the screen's own onRefresh.
 */
class RefreshCallback(
    val target: SwipeRefreshLayout.OnRefreshListener,
    val kind: Int
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        target.onRefresh()
    }
}
