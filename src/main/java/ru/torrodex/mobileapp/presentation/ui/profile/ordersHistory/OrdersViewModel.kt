/*
 * Loads orders, order details, return records and cancellation reasons for the order history
 * screen, and publishes the results as LiveData. Each one-off loader launches a coroutine in
 * viewModelScope and returns a fresh LiveData that fills when the coroutine finishes. The return
 * and order loaders also write the same result to a shared stream that any observer can watch.
 * Writes happen on the main thread, so they must be called from it.
 */
package ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.OrderApi
import androidx.paging.PagingData
import kotlinx.coroutines.launch
import tracing.toDataEvent
import orders.CancelOrderUseCase
import orders.CancelShipmentUseCase
import orders.CancellationReasonsUseCase
import orders.OrdersListingUseCase
import app.returns.ReturnsFetcher
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.order.CancellationReason
import ru.torrodex.mobileapp.domain.models.order.Order
import ru.torrodex.mobileapp.domain.models.returns.Return

class OrdersViewModel (
    private val orderRepository: OrderApi,
    val getOrdersListingUseCase: OrdersListingUseCase,
    private val getCancellationReasonsUseCase: CancellationReasonsUseCase,
    val cancelOrderUseCase: CancelOrderUseCase,
    val cancelShipmentUseCase: CancelShipmentUseCase,
    private val getAllReturnsForOrderUseCase: ReturnsFetcher
) : ViewModel() {

    /**
     * This has to stay above pagingLiveData, because property initializers run top to bottom and
     * getPagingData would otherwise read this field before it is set.
     */
    private val pagingLiveDataLazy: Lazy<MediatorLiveData<PagingData<Order>>> = lazy { MediatorLiveData<PagingData<Order>>() }

    // Initialized eagerly from the lazy holder at construction time
    val pagingLiveData: LiveData<PagingData<Order>> = getPagingData()

    val ordersListEvents: MutableLiveData<DataEvent<List<Order>>> = MutableLiveData()

    private val returnsEvents: MutableLiveData<DataEvent<List<Return>>> = MutableLiveData()
    val returnsLiveData: LiveData<DataEvent<List<Return>>> get() = returnsEvents

    private val orderEvents: MutableLiveData<DataEvent<Order>> = MutableLiveData()
    val orderLiveData: LiveData<DataEvent<Order>> get() = orderEvents

    fun getPagingData(): MediatorLiveData<PagingData<Order>> {
        return pagingLiveDataLazy.value
    }

    /**
     * The result goes to two places: the shared returnsEvents stream and the LiveData returned
     * here. That returned LiveData stays empty until the coroutine sets it.
     */
    fun getAllReturnsForOrder(orderId: String): LiveData<DataEvent<List<Return>>> {
        val returnsLiveData = MutableLiveData<DataEvent<List<Return>>>()
        viewModelScope.launch {
            returnsEvents.value = getAllReturnsForOrderUseCase
                .fetchReturns(orderId)
                .toDataEvent()
            returnsLiveData.value = getAllReturnsForOrderUseCase
                .fetchReturns(orderId)
                .toDataEvent()
        }
        return returnsLiveData
    }

    /**
     * Each value the flow emits replaces the previous one, so observers see every stage in turn.
     * Collection stops when viewModelScope is cancelled.
     */
    fun getCancellationReasons(): LiveData<DataEvent<List<CancellationReason>>> {
        val returnsLiveData = MutableLiveData<DataEvent<List<CancellationReason>>>()
        viewModelScope.launch {
            getCancellationReasonsUseCase.execute().collect {
                    returnsLiveData.value = it
            }
        }
        return returnsLiveData
    }

    fun getOrderInfo(orderId: String): LiveData<DataEvent<Order>> {
        val orderLiveData = MutableLiveData<DataEvent<Order>>()
        // LOADING is set right away on the shared stream only. The LiveData returned here receives
        // just the final result.
        orderEvents.value = DataEvent(DataEvent.Status.LOADING, null, null)
        viewModelScope.launch {
            val result = orderRepository.getOrder(orderId)

            orderEvents.value = result.toDataEvent()
            orderLiveData.value = result.toDataEvent()
        }

        return orderLiveData
    }
}
