/*
 * Loads one order by id for the confirmation screen and publishes it as a LiveData of DataEvent,
 * first LOADING and then the use case result converted by toDataEvent.
 */
package ru.torrodex.mobileapp.presentation.ui.checkout.payments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import tracing.toDataEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import orders.GetOrderUseCase
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.order.Order

/**
 * ViewModel для [PaymentConfirmFragment],
 * загружает заказ по его идентификатору
 */
@HiltViewModel
class PaymentConfirmViewModel @Inject constructor(
    private val getOrderUseCase: GetOrderUseCase,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val orderStateProvider: Lazy<MutableLiveData<DataEvent<Order>>> = lazy { MutableLiveData() }
    val orderEvent: LiveData<DataEvent<Order>> get() = orderStateProvider.value

    /**
     * Read from the saved-state key orderId; when it is absent, the empty string is still passed
     * to the use case.
     */
    private val orderId: String = savedStateHandle.get<String>("orderId") ?: ""

    init {
        // Runs once per ViewModel instance, so a recreated fragment observes the stored event
        // instead of loading the order again.
        viewModelScope.launch {
            orderStateProvider.value.value = DataEvent(DataEvent.Status.LOADING, null, null)
            val result = getOrderUseCase(orderId)
            orderStateProvider.value.value = result.toDataEvent()
        }
    }
}
