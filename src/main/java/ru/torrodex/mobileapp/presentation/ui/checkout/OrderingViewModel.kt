package ru.torrodex.mobileapp.presentation.ui.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.api.AddressApi
import app.api.DeliveryApi
import tracing.toDataEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.addresses.SuggestionItem
import ru.torrodex.mobileapp.domain.models.addresses.UserAddress
import ru.torrodex.mobileapp.domain.models.delivery.PickUpListResponse
import ru.torrodex.mobileapp.domain.models.delivery.PickupInfo
import ru.torrodex.mobileapp.domain.models.delivery.Split
import app.catalog.usecase.CartItemsUpdateSource
import checkout.ordering.addAddress
import checkout.ordering.confirmOrder
import checkout.ordering.putShipmentBackToCart
import checkout.ordering.requestSplit
import ru.torrodex.mobileapp.domain.models.cart.UpdateCartItemsParams
import ru.torrodex.mobileapp.domain.models.delivery.ConfirmDeliveryParams

/**
 * Holds checkout state for several screens. The address list fragment obtains it with
 * activityViewModels, so one instance and its posted values outlive each fragment.
 */
class OrderingViewModel(
    val deliveryRepository: DeliveryApi,
    val addressRepository: AddressApi,
    val returnShipmentToCartUseCase: CartItemsUpdateSource,
) : ViewModel() {

    val cartLiveData by lazy { MutableLiveData<Any>() }

    /**
     * Reading cartLiveData here initialises the lazy value during construction, so both names
     * refer to the same object. The same applies to each pair below.
     */
    val cartEvents: LiveData<Any> = cartLiveData

    val splitLiveData by lazy {
        MutableLiveData<DataEvent<Split>>()
    }

    val splitEvents: LiveData<DataEvent<Split>> = splitLiveData

    val deliveryStatusLiveData by lazy { MutableLiveData<Any>() }

    val deliveryStatusEvents: LiveData<Any> = deliveryStatusLiveData

    /**
     * SingleLiveEvent delivers each value once, so a search error is not replayed when an observer
     * re-subscribes.
     */
    val suggestionsErrorLiveData by lazy {
        SingleLiveEvent<DataEvent<String>>()
    }

    val errorEvents: LiveData<DataEvent<String>> = suggestionsErrorLiveData

    val suggestionsLiveData by lazy {
        SingleLiveEvent<DataEvent<List<SuggestionItem>>>()
    }

    val suggestionEvents: SingleLiveEvent<DataEvent<List<SuggestionItem>>> = suggestionsLiveData

    val addressListLiveData by lazy {
        MutableLiveData<DataEvent<List<UserAddress>>>()
    }

    val addressListEvents: LiveData<DataEvent<List<UserAddress>>> = addressListLiveData

    val pickupListLiveData by lazy {
        MutableLiveData<DataEvent<PickUpListResponse>>()
    }
    val pickupListEvents: LiveData<DataEvent<PickUpListResponse>> = pickupListLiveData

    /** The pickup list's events under the name the pickup map posts LOADING to. */
    val mutablePickupListEvents: MutableLiveData<DataEvent<PickUpListResponse>>
        get() = pickupListLiveData

    /** The pickup point chosen on the map or in the list. */
    val pickupLiveData by lazy { MutableLiveData<DataEvent<PickupInfo>>() }

    val shipmentLiveData by lazy {
        MutableLiveData<DataEvent<List<PickupInfo>>>()
    }
    val shipmentEvents: LiveData<DataEvent<List<PickupInfo>>> = shipmentLiveData

    val statusLiveData by lazy {
        MutableLiveData<Any>()
    }

    val statusEvents: LiveData<Any> = statusLiveData

    /**
     * LOADING is posted before the request. With postValue, if the result arrives before LOADING
     * is dispatched, observers may only see the result.
     */
    fun getAddressList() {
        addressListLiveData.postValue(DataEvent(DataEvent.Status.LOADING, null, null))
        viewModelScope.launch(Dispatchers.IO) {
            val result = addressRepository.getAddresses()
            val dataEvent = result.toDataEvent()
            addressListLiveData.postValue(dataEvent)
        }
    }

    /**
     * Each call starts its own request, and earlier ones are not cancelled.
     */
    fun getSuggestions(address: String) {
        suggestionsLiveData.postValue(DataEvent(DataEvent.Status.LOADING, null, null))
        viewModelScope.launch(Dispatchers.IO) {
            val result = addressRepository.searchAddresses(address)
            val dataEvent = result.toDataEvent()
            suggestionsLiveData.postValue(dataEvent)
        }
    }

    /** Loads the pickup points of the checkout cart; the answer comes through pickupListEvents. */
    suspend fun loadPickupList() {
        pickupListLiveData.postValue(deliveryRepository.getPickUpList().toDataEvent())
    }

    /**
     * Asks for the split of the checkout cart into shipments; the answer comes through splitEvents.
     */
    fun checkoutSplit(deliveryTypeCode: String, pickUpId: String?, postalCode: String, address: String) {
        viewModelScope.launch { requestSplit(deliveryTypeCode, pickUpId ?: "", postalCode, address) }
    }

    /** Confirms the delivery: LOADING first, then the new order's id. */
    fun confirmOrder(params: ConfirmDeliveryParams): LiveData<DataEvent<String>> =
        liveData { confirmOrder(params, this) }

    /** Puts the items of the removed shipments back into the cart; nothing is sent for none. */
    fun putShipmentBackToCart(items: List<UpdateCartItemsParams.CartItemUpdateData>): LiveData<DataEvent<Boolean>> =
        liveData { putShipmentBackToCart(items, this) }

    /**
     * Forgets the finished checkout's split and pickup results, so the next checkout starts
     * without them.
     */
    fun resetCheckout() {
        splitLiveData.value = DataEvent(DataEvent.Status.EMPTY, null, null)
        pickupListLiveData.value = DataEvent(DataEvent.Status.EMPTY, null, null)
    }

    /**
     * Saves the address typed for another recipient as a new delivery address; its id comes back
     * through errorEvents, as for a checked address.
     */
    fun saveAddress(isAnotherRecipient: Boolean, additionalInfo: String, city: String, street: String) {
        if (!isAnotherRecipient) return
        val address = listOf(city, street, additionalInfo).filter { it.isNotBlank() }.joinToString(", ")
        viewModelScope.launch { addAddress(UserAddress(address = address, flat = "", city = city, street = street)) }
    }
}
