package ru.torrodex.mobileapp.presentation.ui.favorites

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import events.EventChannel
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.product.Product
import app.catalog.usecase.ProductSource

class FavoritesViewModel(
    savedStateHandle: SavedStateHandle,
    val getProductUseCase: ProductSource
) : ViewModel() {

    /**
     * Reading value at once makes the channel eager: there is one per ViewModel, shared by the use
     * case and the fragment.
     */
    private val productEventsHolder = lazy { EventChannel<DataEvent<Product>>() }
    val productEvents: EventChannel<DataEvent<Product>> = productEventsHolder.value
}
