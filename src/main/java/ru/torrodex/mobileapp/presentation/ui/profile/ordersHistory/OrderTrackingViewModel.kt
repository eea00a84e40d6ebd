/*
 * Holds the tracking state for OrderTrackingDialogFragment. dataEventLiveData is the writable
 * holder, and statusLiveData exposes that same instance as read-only LiveData, so every value
 * written to one is seen through the other.
 */
package ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import orders.GetOrderTrackingUseCase
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.order.OrderTrack

class OrderTrackingViewModel(
    val getOrderTrackingUseCase: GetOrderTrackingUseCase
) : ViewModel() {

    val dataEventLiveData: MutableLiveData<DataEvent<OrderTrack>> by lazy { MutableLiveData() }
    val statusLiveData: LiveData<DataEvent<OrderTrack>> by lazy { dataEventLiveData }
}
