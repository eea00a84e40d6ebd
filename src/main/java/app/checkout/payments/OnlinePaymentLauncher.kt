/*
 * Adapts viewModel.requestOnlinePayment(orderId, params) to a plain function of scope and
 * continuation, so code without suspend syntax can start it.
 */
package app.checkout.payments

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.torrodex.mobileapp.domain.models.payments.OnlinePaymentRequestParams
import ru.torrodex.mobileapp.presentation.ui.checkout.payments.PaymentSelectionViewModel

/**
 * The online payment request as a block a Java caller launches in a coroutine scope. The request
 * runs on the main thread, where the view model's live data may be set, whatever dispatcher the
 * block was launched on.
 */
class OnlinePaymentRequester(
    private val viewModel: PaymentSelectionViewModel,
    private val orderId: String,
    private val params: OnlinePaymentRequestParams,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : (CoroutineScope, Continuation<*>) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<*>): Any? {
        val request: suspend () -> Unit = {
            withContext(Dispatchers.Main) { viewModel.requestOnlinePayment(orderId, params) }
        }
        // Runs the block directly on the calling thread until it first suspends, then returns
        // COROUTINE_SUSPENDED; if the block runs to its end without suspending, Unit is returned
        // instead.
        return request.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }
}
