/*
 * Holds the product event stream that the favorites screen both writes fetch results into and
 * observes, and exposes the product source used for those fetches. The lazy holder is read at
 * construction, so productEvents is one instance for the view model's whole life.
 */
package ru.torrodex.mobileapp.presentation.ui.favorites

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.product.Product
import app.catalog.usecase.ProductSource

class FavoritesViewModel(
    savedStateHandle: SavedStateHandle,
    val getProductUseCase: ProductSource
) : ViewModel() {

    private val productEventsHolder = lazy { MutableLiveData<DataEvent<Product>>() }
    val productEvents: MutableLiveData<DataEvent<Product>> = productEventsHolder.value
}
