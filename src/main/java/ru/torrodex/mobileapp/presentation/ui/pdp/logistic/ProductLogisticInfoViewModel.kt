/*
 * Loads the pickup points for one product and publishes them as a DataEvent. A LOADING event is
 * emitted at once, then the source's result, converted by toDataEvent, replaces it when the
 * coroutine finishes.
 */
package ru.torrodex.mobileapp.presentation.ui.pdp.logistic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import delivery.PickPointSource
import kotlinx.coroutines.launch
import tracing.toDataEvent
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.delivery.PickPoint

class ProductLogisticInfoViewModel(
    private val getPickPointsForProductUseCase: PickPointSource
) : ViewModel() {

    private val events by lazy { MutableLiveData<DataEvent<List<PickPoint>>>() }

    val pickPoints: LiveData<DataEvent<List<PickPoint>>> = events

    fun getPickPointsForProduct(productId: String) {
        events.value = DataEvent(DataEvent.Status.LOADING, null, null)
        viewModelScope.launch {
            // Suspends until the source answers; the assignment below runs on viewModelScope's
            // main dispatcher, as setting LiveData.value requires.
            val result = getPickPointsForProductUseCase.loadPickPoints(productId)
            events.value = result.toDataEvent<List<PickPoint>>()
        }
    }
}
