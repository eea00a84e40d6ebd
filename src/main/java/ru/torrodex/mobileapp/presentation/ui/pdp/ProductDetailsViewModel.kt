/*
 * Backs the product details screen, with one private mutable LiveData per section exposed through
 * a read-only property. The init block starts the product load, and the screen calls the other
 * loaders itself. Each loader launches a coroutine in viewModelScope that collects a use-case flow
 * and writes every emitted DataEvent to its LiveData, and viewModelScope cancels that collection
 * when the ViewModel is cleared. getProductSizes is the exception: it merges the sizes with the
 * mini cart, changes the Product it was given, and returns a new LiveData on each call instead of
 * a shared field.
 */
package ru.torrodex.mobileapp.presentation.ui.pdp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cart.usecases.ItemFlagChecker
import cart.usecases.MiniCartFetcher
import cart.usecases.QuantityUpdater
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.catalog.usecase.AccessoriesSource
import app.catalog.usecase.LogisticInfoSource
import app.catalog.usecase.ProductFlagSource
import app.catalog.usecase.ProductSizesSource
import app.catalog.usecase.ProductSource
import app.catalog.usecase.SimilarCollectionSource
import app.catalog.usecase.StringResultSource
import app.catalog.usecase.ViewedCollectionSource
import app.reviews.ReviewsSource
import status.isSuccess
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.data.dto.reviews.CanPostReview
import ru.torrodex.mobileapp.domain.models.cart.MiniCart
import ru.torrodex.mobileapp.domain.models.catalog.AccessoriesCollection
import ru.torrodex.mobileapp.domain.models.catalog.SimilarCollection
import ru.torrodex.mobileapp.domain.models.catalog.ViewedCollection
import ru.torrodex.mobileapp.domain.models.product.Product
import ru.torrodex.mobileapp.domain.models.reviews.Review

class ProductDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    val addToCartUseCase: ItemFlagChecker,
    private val getProductUseCase: ProductSource,
    private val getProductSizesUseCase: ProductSizesSource,
    private val getSimilarProductsUseCase: SimilarCollectionSource,
    private val getAccessoriesForProductUseCase: AccessoriesSource,
    val getViewedProductsUseCase: ViewedCollectionSource,
    val changeItemQuantityInCartUseCase: QuantityUpdater,
    private val getOfferDeliveryInfoUseCase: LogisticInfoSource,
    val getMostUsefulReviewsForProductUseCase: ReviewsSource,
    private val markProductAsViewedUseCase: ProductFlagSource,
    val getSizeGridsForProductUseCase: StringResultSource,
    private val getMiniCartUseCase: MiniCartFetcher
) : ViewModel() {

    private val _product = MutableLiveData<DataEvent<Product>>()
    val product: LiveData<DataEvent<Product>> = _product

    private val _similarProducts = MutableLiveData<DataEvent<SimilarCollection>>()
    val similarProducts: LiveData<DataEvent<SimilarCollection>> = _similarProducts

    private val _accessories = MutableLiveData<DataEvent<AccessoriesCollection>>()
    val accessories: LiveData<DataEvent<AccessoriesCollection>> = _accessories

    internal val _viewedProducts = MutableLiveData<DataEvent<ViewedCollection>>()
    val viewedProducts: LiveData<DataEvent<ViewedCollection>> = _viewedProducts

    internal val _mostUsefulReviews = MutableLiveData<DataEvent<List<Review>>>()
    val mostUsefulReviews: LiveData<DataEvent<List<Review>>> = _mostUsefulReviews

    private val _logisticInfo = MutableLiveData<DataEvent<Any>>()
    val logisticInfo: LiveData<DataEvent<Any>> = _logisticInfo

    private val _canPostReview = MutableLiveData<DataEvent<CanPostReview>>()
    val canPostReview: LiveData<DataEvent<CanPostReview>> = _canPostReview

    /**
     * Reads the "productId" key from the saved state, and when it is absent passes an empty string
     * rather than skipping the load.
     */
    init {
        val productId = savedStateHandle.get<String>("productId")
        productId?.let {
            getProductById(it)
        } ?: getProductById("")
    }

    fun getProductById(productId: String) {
        viewModelScope.launch {
            // The use case also receives viewModelScope, and every emission replaces the product
            // value, so observers see failures as well as successes.
            getProductUseCase.fetchProduct(productId, viewModelScope).collect {
                if (it.isSuccess()) {
                    _product.value = it
                } else {
                    _product.value = it
                }
            }
        }
    }

    fun getProductSizes(product: Product): LiveData<DataEvent<List<Product.Size>>> {
        val result = MutableLiveData<DataEvent<List<Product.Size>>>()
        viewModelScope.launch {
            // On a failed emission the event is passed on unchanged and the product is left alone,
            // and return@collect ends only this emission, so later emissions are still handled.
            getProductSizesUseCase.fetchProductSizes(product.id).collect { sizes ->
                if (!sizes.isSuccess()) {
                    result.value = sizes
                    return@collect
                }

                // Only the first mini-cart emission is used, and if none arrives or it yields
                // null, an empty MiniCart makes every size read as not in the cart.
                val miniCart =
                    getMiniCartUseCase.fetchMiniCart().firstOrNull()?.getOrNull()
                        ?: MiniCart()

                val sizeList = sizes.data.orEmpty()

                // Example: a cart item with articleId "A" and quantity 2 sets inCart true,
                // inCartQuantity 2 and its cartItemId on the size with id "A". A size not in the
                // cart has only inCart reset, so its earlier quantity and cartItemId stay as they
                // were.
                sizeList.forEach { size ->
                    size.inCart = miniCart.items.map { it.articleId }.contains(size.id)

                    if (size.inCart) {
                        size.inCartQuantity =
                            miniCart.items.find { it.articleId == size.id }?.quantity ?: 0
                        size.cartItemId =
                            miniCart.items.find { it.articleId == size.id }?.cartItemId ?: 0
                    }
                }

                // preserving existing product's selected size
                product.sizes.find { it.isSelected }?.let { selectedModel ->
                    sizes.data?.find { it.id == selectedModel.id }?.isSelected = true
                }

                // The caller's Product is changed in place, and available is true only when at
                // least one size is available, so it is false for empty or null data.
                product.sizes = sizeList
                product.available = sizes.data?.any { it.available } == true

                // sizeList holds the same objects as sizes.data, so the event delivered here
                // already carries the cart flags and the kept selection.
                result.value = sizes
            }
        }
        // Returned before any data arrives, and each call starts its own collection, so repeated
        // calls run side by side.
        return result
    }

    fun getSimilarProducts(articleId: String) {
        viewModelScope.launch {
            getSimilarProductsUseCase.fetchSimilarCollection(articleId).collect {
                _similarProducts.value = it
            }
        }
    }

    fun getAccessories(articleId: String) {
        viewModelScope.launch {
            getAccessoriesForProductUseCase.fetchAccessories(articleId).collect {
                _accessories.value = it
            }
        }
    }

    /** Puts the product on the user's list of viewed products. */
    fun markAsViewed(productId: String) {
        viewModelScope.launch {
            // Emissions are thrown away, and the flow is collected only so that its work runs.
            markProductAsViewedUseCase.fetchProductFlag(productId).collect {}
        }
    }

    fun getLogisticInfo(offerId: String) {
        viewModelScope.launch {
            // The value is typed Any, so observers must cast it themselves.
            getOfferDeliveryInfoUseCase.fetchLogisticInfo(offerId).collect {
                _logisticInfo.value = it
            }
        }
    }
}
