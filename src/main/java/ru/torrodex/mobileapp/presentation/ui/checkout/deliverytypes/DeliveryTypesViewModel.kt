/*
 * Holds the data for the delivery-type step. It exposes eventSource as eventMediator, whose values
 * the fragment reads as a Cart, and deliveryInfoLiveData as deliveryShortInfo. getDeliveryTypes
 * posts LOADING, then fetches on the IO dispatcher and posts the result as a DataEvent. Both loads
 * run in viewModelScope, so they are cancelled when the view model is cleared.
 */
package ru.torrodex.mobileapp.presentation.ui.checkout.deliverytypes

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cart.usecases.CartRefresher
import app.checkout.CheckoutDeliveryApi
import app.checkout.deliverytypes.CheckoutCartLoader.loadCheckoutCart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.delivery.CheckoutDeliveryShortInfo
import tracing.toDataEvent

class DeliveryTypesViewModel(
    val getCheckoutCartUseCase: CartRefresher,
    val getDeliveryTypesUseCase: CheckoutDeliveryApi
) : ViewModel() {

    /**
     * Typed DataEvent<Any>, so consumers must cast the payload themselves.
     */
    val eventSource by lazy { MutableLiveData<DataEvent<Any>>() }
    val eventMediator: LiveData<DataEvent<Any>> by lazy { eventSource }
    val deliveryInfoLiveData by lazy { MutableLiveData<DataEvent<CheckoutDeliveryShortInfo>>() }
    /**
     * Assigned eagerly, so the lazy deliveryInfoLiveData is created when the view model is
     * constructed.
     */
    val deliveryShortInfo: LiveData<DataEvent<CheckoutDeliveryShortInfo>> = deliveryInfoLiveData

    fun getCheckoutCartDelivery() {
        Log.d("CHECKOUT", "Getting checkout cart")
        viewModelScope.launch {
            loadCheckoutCart()
        }
    }

    fun getDeliveryTypes() {
        // LOADING is posted before the fetch launches. With postValue, if two values are posted
        // before the main thread runs, only the later one is delivered.
        deliveryInfoLiveData.postValue(DataEvent(DataEvent.Status.LOADING, null, null))
        viewModelScope.launch(Dispatchers.IO) {
            deliveryInfoLiveData.postValue(getDeliveryTypesUseCase.fetchDeliveryInfo().toDataEvent())
        }
    }
}
