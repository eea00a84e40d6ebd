/*
 * Loads pages of loyalty operations for Paging, turning page numbers into offsets for the loyalty
 * history call. A refresh always starts at page 1 and records its load size in cursor, because the
 * initial load may request a different count from later appends. Later offsets are derived from
 * that size. Paging is forward-only, since prevKey is always null, and it stops at the first short
 * page. Failures other than cancellation are logged and returned as LoadResult.Error.
 */
package app.repository

import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.LoyaltyApi
import ru.torrodex.mobileapp.domain.models.loyalty.LoyaltyHistory
import java.util.concurrent.CancellationException

internal class LoyaltyHistoryDataSource(
        private val loyaltyRepository: LoyaltyApi,
) : PagingSource<Int, LoyaltyHistory.Operation>() {
    /**
     * Size of the first (refresh) load, which may differ from the loadSize of later pages.
     */
    private var cursor: Int = 0

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LoyaltyHistory.Operation> =
            try {
                // On refresh the supplied key is ignored, so paging restarts from the first page.
                // A missing append key also falls back to 1.
                val page = if (params is LoadParams.Refresh) 1 else params.key ?: 1

                if(params is LoadParams.Refresh) {
                    cursor = params.loadSize
                }

                // Offsets account for the size of the initial load stored in cursor
                var offset = if(page == 2) {
                    // For example, take a refresh of 30 followed by appends of 10. Page 2 starts
                    // at offset 30, and page 3 starts at 2*10 + (30 - 10) = 40.
                    cursor
                } else {
                    ((page - 1) * params.loadSize) + (cursor - params.loadSize)
                }

                // Clamped when cursor is below loadSize, e.g. still 0 because this instance never
                // ran the refresh load.
                if(offset < 0) offset = 0

                val history = loyaltyRepository.getLoyaltyHistory(
                        offset, params.loadSize
                ).getOrThrow().operations

                LoadResult.Page(
                        data = history,
                        prevKey = null,
                        nextKey = if (history.size < params.loadSize) null else page + 1
                )
            } catch (th: Exception) {
                // Cancellation is rethrown so Paging can cancel the load instead of recording an
                // error.
                if (th is CancellationException) throw th
                Log.e(javaClass.simpleName, th.message, th)
                LoadResult.Error(th)
            }

    override fun getRefreshKey(state: PagingState<Int, LoyaltyHistory.Operation>): Int? =
            with(state) {
                anchorPosition?.let { anchorPosition ->
                    closestPageToPosition(anchorPosition)?.let { anchorPage ->
                        when {
                            // The anchor page's own key is recovered from whichever neighbour key
                            // exists.
                            anchorPage.prevKey != null -> anchorPage.prevKey?.plus(1)
                            anchorPage.nextKey != null -> anchorPage.nextKey?.minus(1)
                            else -> null
                        }
                    }
                }
            }
}
