package app.paging

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.catalog.usecase.ProductListingSource
import kotlinx.coroutines.flow.first
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.catalog.ProductListingRequest
import ru.torrodex.mobileapp.domain.models.product.ProductCard

class ProductListingPagingSource(
    private val productListingUseCase: ProductListingSource,
    private val listingRequest: ProductListingRequest,
    private val quantityData: MutableLiveData<DataEvent<Long>>
) : PagingSource<Int, ProductCard>() {

    override fun getRefreshKey(state: PagingState<Int, ProductCard>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProductCard> {
        return try {
            val key = params.key ?: 1
            // The first load may be larger than later pages, so later offsets are shifted by its size.
            if (params is LoadParams.Refresh) initialOffset = params.loadSize
            // With an initial load of 60 and pages of 20, key 3 starts at 2*20 + (60 - 20) = 80.
            val offset =
                if (key == 2) initialOffset else (key - 1) * params.loadSize + (initialOffset - params.loadSize)
            // A refresh at key 1 with a load size above initialOffset gives initialOffset minus
            // loadSize, which is negative, so it is clamped.
            val adjustedOffset = if (offset < 0) 0 else offset
            // The shared request is changed in place, and the fetch is given a copy of it, so that
            // loads running together (before and after a refreshed page) each read their own offset.
            listingRequest.offset = adjustedOffset
            listingRequest.limit = params.loadSize
            Log.d("PLP", "Trying to get paged listing data for $listingRequest")
            // Only the first emission is used; a failed result throws here and becomes
            // LoadResult.Error.
            val response = productListingUseCase.fetchProductListing(listingRequest.copy())
                .first()
                .getOrThrow()
            val productsSize = response.products.size
            Log.d("PLP", "Paged listing data received:" + "\n" + response)
            // Each successful page republishes the total count to observers; pages load off the
            // main thread, so the count is posted.
            quantityData.postValue(DataEvent(DataEvent.Status.SUCCESS, response.total, null))
            LoadResult.Page(
                data = response.products,
                prevKey = if (key == 1) null else key - 1,
                nextKey = if (productsSize < params.loadSize) null else key + 1
            )
        } catch (e: Exception) {
            Log.e("PLP", e.message, e)
            LoadResult.Error(e)
        }
    }

    private var initialOffset = 0
}
