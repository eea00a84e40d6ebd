/*
 * Submits an online payment for a cart through makeDeferredOrderUseCase and publishes the result
 * to mutableOnlinePayment as a data event.
 */
package app.checkout.payments

import tracing.toDataEvent
import ru.torrodex.mobileapp.domain.models.payments.OnlinePaymentRequestParams
import ru.torrodex.mobileapp.presentation.ui.checkout.payments.PaymentSelectionViewModel

suspend fun PaymentSelectionViewModel.requestOnlinePayment(
    cartCode: String,
    params: OnlinePaymentRequestParams
) {
    val result = makeDeferredOrderUseCase.submitOnlinePayment(cartCode, params)
    mutableOnlinePayment.value = result.toDataEvent()
}
