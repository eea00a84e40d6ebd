/*
 * Loads the payment types for a checkout and places the order, exposing each request's progress as
 * DataEvent values. Construction reads the order id and the deferred flag from the saved state and
 * immediately starts the payment types request. Each request first posts a LOADING event, then
 * posts the use case result mapped by toDataEvent. Payment types go to a LiveData, while order,
 * online payment and gift card results use SingleLiveEvent holders.
 */
package ru.torrodex.mobileapp.presentation.ui.checkout.payments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.CheckoutOrderApi
import app.checkout.GiftCardApi
import app.checkout.OnlinePaymentApi
import app.checkout.PaymentsApi
import app.util.check.ModelMappingKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.order.CheckoutOrderResponseData
import ru.torrodex.mobileapp.domain.models.payments.GiftCardData
import ru.torrodex.mobileapp.domain.models.payments.OnlinePaymentRequestParamsGiftCards
import ru.torrodex.mobileapp.domain.models.payments.OnlinePaymentResponseData
import ru.torrodex.mobileapp.domain.models.payments.PaymentsData
import tracing.toDataEvent

class PaymentSelectionViewModel(
    private val getPaymentTypesUseCase: PaymentsApi,
    val addGiftCardForPaymentUseCase: GiftCardApi,
    private val makeOrderUseCase: CheckoutOrderApi,
    val makeDeferredOrderUseCase: OnlinePaymentApi,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val _payments: MutableLiveData<DataEvent<PaymentsData>> = MutableLiveData()
    val payments: LiveData<DataEvent<PaymentsData>> = _payments

    private val _order: SingleLiveEvent<DataEvent<CheckoutOrderResponseData>> = SingleLiveEvent()
    val order: SingleLiveEvent<DataEvent<CheckoutOrderResponseData>> = _order

    /**
     * Public and JvmField, so code outside this class can post to it; onlinePayment refers to this
     * same object, and giftCard likewise shares mutableGiftCard.
     */
    @JvmField val mutableOnlinePayment: SingleLiveEvent<DataEvent<OnlinePaymentResponseData>> = SingleLiveEvent()
    val onlinePayment: SingleLiveEvent<DataEvent<OnlinePaymentResponseData>> = mutableOnlinePayment

    @JvmField val mutableGiftCard: SingleLiveEvent<DataEvent<GiftCardData>> = SingleLiveEvent()
    val giftCard: SingleLiveEvent<DataEvent<GiftCardData>> = mutableGiftCard

    private val giftCards = ArrayList<GiftCardData>()

    init {
        loadArguments()
    }

    internal fun getPayments(orderId: String?, deferredPaymentId: String?) {
        // postValue lets this run from any thread; if the result is posted before the main thread
        // delivers LOADING, the later value replaces the pending one.
        _payments.postValue(DataEvent(DataEvent.Status.LOADING, null, null))
        // fetchPayments runs on the IO dispatcher, and because the result is sent with postValue
        // no switch back to the main thread is needed.
        viewModelScope.launch(Dispatchers.IO) {
            getPaymentTypesUseCase.fetchPayments(orderId, deferredPaymentId).toDataEvent().let {
                _payments.postValue(it)
            }
        }
    }

    fun order(
        newOrderId: String,
        paymentType: String,
        creditCard: String?,
        checkPass: String?,
        giftCards: List<GiftCardData>?,
    ) {
        // Gift cards are mapped only when both checkPass and giftCards are non-null; for example,
        // checkPass null with two cards gives null, so placeOrder receives no gift card list.
        val emptyGiftCards = checkPass?.let { giftCards?.let { cards -> ModelMappingKt.toGiftCardRequestParams(cards, it) as List<OnlinePaymentRequestParamsGiftCards> } }
        _order.postValue(DataEvent(DataEvent.Status.LOADING, null, null))
        // Unlike getPayments, this launches on viewModelScope's default dispatcher, the main
        // thread, and is cancelled if the ViewModel is cleared.
        viewModelScope.launch {
            makeOrderUseCase.placeOrder(newOrderId, paymentType, creditCard, emptyGiftCards)
                .toDataEvent().let {
                    _order.postValue(it)
                }
        }
    }

    //region Arguments
    fun loadArguments() {
        val orderId = savedStateHandle.get<String>("orderId")
        // A missing isPostPayment key counts as false, meaning a regular order.
        val isDeferred = savedStateHandle.get<Boolean>("isPostPayment") ?: false

        // For a deferred payment the saved id goes in as deferredPaymentId instead of orderId, so
        // at most one argument is non-null; both are null when orderId is missing.
        if (isDeferred) {
            getPayments(null, orderId)
        } else {
            getPayments(orderId, null)
        }
    }
    //endregion Arguments
}
