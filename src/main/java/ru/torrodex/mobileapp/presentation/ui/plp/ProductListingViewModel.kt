/*
 * Every load is a coroutine in viewModelScope that writes into a LiveData holder, and all of them
 * are cancelled when the view model is cleared. The listing is the only load whose job is kept, so
 * a new loadProductListing stops the previous page collection. Filter edits replace filterMap,
 * reset offset, reload the filters and post refreshEvent. The page reload then comes from whoever
 * observes that event, reading the same request object. Sorts and subcategories load once, at
 * construction, and a failure leaves their lists as they were.
 */
package ru.torrodex.mobileapp.presentation.ui.plp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.catalog.usecase.FilterSource
import app.catalog.usecase.ProductListingSource
import app.catalog.usecase.SortSource
import app.catalog.usecase.SubcategorySource
import androidx.paging.PagingSource
import app.filter.listener.ProductListingStateSupplier
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.catalog.Filter
import ru.torrodex.mobileapp.domain.models.catalog.ProductListingRequest
import ru.torrodex.mobileapp.domain.models.catalog.Sort
import ru.torrodex.mobileapp.domain.models.catalog.Subcategory
import ru.torrodex.mobileapp.domain.models.product.ProductCard
import tracing.toDataEvent

/**
 * State of one product listing graph: the listing, filters, sorts and subcategories share a single
 * request, which the listing screen and its dialogs change in place. The graph's arguments
 * (categoryId, filters, searchQuery, isSale) give the first request.
 */
class ProductListingViewModel(
    savedStateHandle: SavedStateHandle,
    @JvmField val productListingUseCase: ProductListingSource,
    private val filtersUseCase: FilterSource,
    private val sortsUseCase: SortSource,
    private val subcategoriesUseCase: SubcategorySource
) : ViewModel() {

    /**
     * One mutable object, read by every paging source and filter load. Changing its fields changes
     * what the next page or refresh asks for.
     */
    @JvmField
    val productListingRequest = ProductListingRequest(
        offset = 0,
        filterMap = initialFilters(savedStateHandle),
        searchQuery = savedStateHandle.get<String>("searchQuery"),
        isSale = savedStateHandle.get<Boolean>("isSale") ?: false
    )

    /**
     * Total number of products for the current request; each loaded page republishes it.
     */
    @JvmField
    val productCountSource = lazy { MutableLiveData<DataEvent<Long>>() }
    /**
     * Reading value here creates the MutableLiveData at construction, so productCount and
     * productCountSource point to the same object from the start.
     */
    val productCount: LiveData<DataEvent<Long>> = productCountSource.value

    /**
     * Gets a new PagingData each time the pager emits; the pager's flow is cached in
     * viewModelScope.
     */
    val products = MutableLiveData<PagingData<ProductCard>>()

    private val filtersHolder = MutableLiveData<DataEvent<List<Filter>>>()
    val filters: LiveData<DataEvent<List<Filter>>> = filtersHolder

    @JvmField
    val sortOptions = MutableLiveData<List<Sort>>()
    val sorts: LiveData<List<Sort>> = sortOptions

    @JvmField
    val selectedSortData = lazy { MutableLiveData<Sort>() }
    val selectedSort: LiveData<Sort> = selectedSortData.value

    private val subcategoriesHolder = MutableLiveData<List<Subcategory>>()
    val subcategories: LiveData<List<Subcategory>> = subcategoriesHolder

    /**
     * Any value tells the listing to reload its pages with the changed request.
     */
    private val refreshHolder = MutableLiveData<Unit>()
    val refreshEvent: LiveData<Unit> = refreshHolder

    /**
     * The collection of the current pager. It is cancelled before a new one starts, so the old
     * listing stops writing to products.
     */
    private var listingJob: Job? = null

    init {
        // The listing starts first and loads the filters along with it, so all four loads begin at
        // construction with the request built from the arguments.
        loadProductListing()
        loadSorts()
        loadSubcategories()
    }

    /**
     * Starts a new paged listing for the request as it is now, with the filters that apply to it
     * (a reset of the filters comes here); later pages and refreshes read the same request object,
     * so in-place changes reach them. Pages hold PAGE_SIZE products, the first one included.
     */
    fun loadProductListing() {
        val request = productListingRequest
        loadFilters(request)
        listingJob?.cancel()
        @Suppress("UNCHECKED_CAST")
        val sourceFactory = ProductListingStateSupplier(this, request) as () -> PagingSource<Int, ProductCard>
        listingJob = viewModelScope.launch {
            // Paging's own default first load is three times the page size; setting
            // initialLoadSize overrides that.
            Pager(PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE), pagingSourceFactory = sourceFactory)
                .flow.cachedIn(viewModelScope).collect { pagingData ->
                products.value = pagingData
            }
        }
    }

    fun loadFilters(request: ProductListingRequest) {
        viewModelScope.launch {
            // LOADING is posted first, so observers see a loading state in place of the old
            // filters before each new answer.
            filtersHolder.value = DataEvent(DataEvent.Status.LOADING, null, null)
            filtersUseCase.fetchFilters(request).collect { result ->
                filtersHolder.value = result.toDataEvent()
            }
        }
    }

    /**
     * Failures are dropped: sorts keep their last value, or stay empty if none has arrived.
     */
    private fun loadSorts() {
        viewModelScope.launch {
            sortsUseCase.fetchSorts().collect { result ->
                result.onSuccess { sortOptions.value = it }
            }
        }
    }

    private fun loadSubcategories() {
        viewModelScope.launch {
            // The request is passed once, at construction; later filter edits do not reload
            // subcategories.
            subcategoriesUseCase.source(productListingRequest).collect { result ->
                result.onSuccess { subcategoriesHolder.value = it }
            }
        }
    }

    /**
     * Adds the value to the comma-separated values of the filter, then reloads filters and
     * listing from the first product.
     */
    fun addFilterValue(filterCode: String, filterValue: String) {
        // toMutableMap copies the map, so the request's map is replaced rather than changed in
        // place. A null map starts empty.
        val filterMap = productListingRequest.filterMap?.toMutableMap() ?: LinkedHashMap()
        val values = filterMap[filterCode]?.split(",")?.filter { it.isNotEmpty() }.orEmpty()
        // Example: "red" plus "blue" gives "red,blue". Adding "red" again leaves it as it is, yet
        // the listing still reloads. Empty parts, as in "red,,blue", are dropped.
        if (filterValue !in values) {
            filterMap[filterCode] = (values + filterValue).joinToString(",")
        }
        applyFilterMap(filterMap)
    }

    /**
     * Drops the value from the filter's values; a filter left without values is removed.
     */
    fun removeFilterValue(filterCode: String, filterValue: String) {
        val filterMap = productListingRequest.filterMap?.toMutableMap() ?: LinkedHashMap()
        val values = filterMap[filterCode]?.split(",")?.filter { it.isNotEmpty() && it != filterValue }.orEmpty()
        // Example: removing "red" from "red,blue" leaves "blue", and removing "blue" then drops
        // the key. A code that was not there is a no-op that still triggers a reload.
        if (values.isEmpty()) {
            filterMap.remove(filterCode)
        } else {
            filterMap[filterCode] = values.joinToString(",")
        }
        applyFilterMap(filterMap)
    }

    fun refresh() {
        // Only posts Unit; the observers of refreshEvent do the reload.
        refreshHolder.value = Unit
    }

    private fun applyFilterMap(filterMap: Map<String, String>) {
        // Offset goes back to 0 before the reload, so the listing starts again from the first
        // product.
        productListingRequest.offset = 0
        productListingRequest.filterMap = filterMap
        loadFilters(productListingRequest)
        // The pages are not reloaded here; refresh posts refreshEvent, and the listing reloads
        // them.
        refresh()
    }

    private companion object {
        const val PAGE_SIZE = 6

        /**
         * The category goes into the filters as "categoryIds", next to the filters the graph was
         * opened with (banner, age group or card filters).
         */
        fun initialFilters(savedStateHandle: SavedStateHandle): Map<String, String> {
            val filterMap = LinkedHashMap<String, String>()
            savedStateHandle.get<Map<String, String>>("filters")?.let { filterMap.putAll(it) }
            // Added after the passed filters, so a categoryId replaces any "categoryIds" they
            // held. Example: filters {brand=x} with categoryId "15" give {brand=x,
            // categoryIds=15}, and an empty categoryId adds nothing.
            savedStateHandle.get<String>("categoryId")?.takeIf { it.isNotEmpty() }?.let {
                filterMap["categoryIds"] = it
            }
            return filterMap
        }
    }
}
