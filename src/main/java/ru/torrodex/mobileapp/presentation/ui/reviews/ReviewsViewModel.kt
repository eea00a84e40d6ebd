/*
 * Supplies the paged reviews of one product as LiveData. The init block reads productId from the
 * SavedStateHandle and builds a Pager with its factory. The pager's LiveData is added as the only
 * source of a MediatorLiveData that republishes every page set, and reviews and resultLiveData
 * both expose that mediator.
 */
package ru.torrodex.mobileapp.presentation.ui.reviews

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.flow.flowOn

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import app.reviews.ReviewListingSource
import reviews.ui.ReviewListingFactory

import ru.torrodex.mobileapp.domain.models.reviews.Review
import ru.torrodex.mobileapp.domain.models.reviews.ReviewListingRequest

import androidx.lifecycle.viewModelScope

class ReviewsViewModel(getReviewsListingUseCase: ReviewListingSource, savedStateHandle: SavedStateHandle) : ViewModel() {

    val reviewsUseCase = getReviewsListingUseCase
    private val liveDataHolder: MediatorLiveData<PagingData<Review>> by lazy { MediatorLiveData() }
    val reviews: LiveData<PagingData<Review>> = liveDataHolder

    /** The page holder itself, for observers that post pages into it. */
    val resultLiveData: MutableLiveData<PagingData<Review>> get() = liveDataHolder

    init {
        val productId = savedStateHandle.get<String>("productId")

        Log.d(
            "Reviews",
            "Reviews for product $productId opened",
        )

        // Logged first, so a missing productId shows as null in the log before checkNotNull throws
        // IllegalStateException.
        checkNotNull(productId)

        val config = PagingConfig(pageSize = 10, enablePlaceholders = false)
        val request = ReviewListingRequest()
        // This local shadows the resultLiveData property; both refer to liveDataHolder.
        val resultLiveData = liveDataHolder

        // cachedIn keeps loaded pages in viewModelScope, so observers that return after a view is
        // recreated get them without a reload. flowOn moves the pager's loading onto
        // Dispatchers.IO.
        resultLiveData.addSource(
            Pager(config, null, ReviewListingFactory(this, productId, request)).flow
                .flowOn(Dispatchers.IO)
                .cachedIn(viewModelScope)
                .asLiveData(viewModelScope.coroutineContext),
            Observer { liveDataHolder.value = it },
        )
    }
}
