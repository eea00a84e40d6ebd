package app.paging

import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingState
import orders.OrdersListingUseCase
import ru.torrodex.mobileapp.domain.models.order.Order

class OrdersPagingSource(private val ordersListingUseCase: OrdersListingUseCase) :
    PagingSource<Int, Order>() {

    override fun getRefreshKey(state: PagingState<Int, Order>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // prevKey is always null here, so this gives the anchor page's own key; load still
            // restarts every refresh at the first page.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Order> {
        return try {
            val key = if (params is LoadParams.Refresh) 1 else params.key ?: 1
            // The first load may be larger than later pages, so later offsets are shifted by its size.
            if (params is LoadParams.Refresh) initialOffset = params.loadSize
            // With an initial load of 60 and pages of 20, key 1 reads from 0, key 2 from 60, and
            // key 3 from 2*20 + 40 = 80.
            val offset =
                if (key == 2) initialOffset else (key - 1) * params.loadSize + (initialOffset - params.loadSize)
            val adjustedOffset = if (offset < 0) 0 else offset
            val limit = params.loadSize
            Log.d("Orders", "Requesting orders for offset $adjustedOffset with limit $limit")
            val response = ordersListingUseCase.fetchOrders(adjustedOffset, limit).getOrThrow()
            Log.d(
                "Reviews",
                "Successfully got orders for for offset $adjustedOffset with limit ${params.loadSize}:" + "\n" + response
            )
            LoadResult.Page(
                data = response,
                prevKey = null,
                nextKey = if (response.size < params.loadSize) null else key + 1
            )
        } catch (e: Exception) {
            Log.e("Orders", e.message, e)
            LoadResult.Error(e)
        }
    }

    private var initialOffset = 0
}
