/*
 * Four thin use cases, each forwarding one checkout call to a repository and returning its Result
 * untouched, with no caching, retries or checks. Three use app.api.GiftCardApi under the alias
 * PaymentRepository, which keeps it apart from the app.checkout.GiftCardApi interface that
 * AddGiftCardUseCaseImpl implements; placing an order goes through OrderApi instead. Nothing is
 * stored between calls, so the use cases can be called in any order.
 */
package app.checkout

import app.api.OrderApi
import ru.torrodex.mobileapp.domain.models.order.CheckoutOrderResponseData
import ru.torrodex.mobileapp.domain.models.payments.GiftCardData
import ru.torrodex.mobileapp.domain.models.payments.OnlinePaymentRequestParams
import ru.torrodex.mobileapp.domain.models.payments.OnlinePaymentRequestParamsGiftCards
import ru.torrodex.mobileapp.domain.models.payments.OnlinePaymentResponseData
import ru.torrodex.mobileapp.domain.models.payments.PaymentsData
import app.api.GiftCardApi as PaymentRepository

/**
 * The payment methods of an order from the payment repository: a new order's id goes as the first
 * argument, a placed order's id (paying later) as the second.
 */
class GetPaymentsUseCaseImpl(private val paymentRepository: PaymentRepository) : PaymentsApi {
    /**
     * Both nullable arguments reach the repository as given; this method does no null checks of
     * its own.
     */
    override suspend fun fetchPayments(orderId: String?, token: String?): Result<PaymentsData> =
        paymentRepository.getPayments(orderId, token)
}

/**
 * A gift card's balance, looked up for the gift-card payment's online payment id (passed as the
 * third argument) with the card's number and PIN.
 */
class AddGiftCardUseCaseImpl(private val paymentRepository: PaymentRepository) : GiftCardApi {
    /**
     * The interface order is number, PIN, order id, but the repository takes the order id first,
     * so the arguments are reordered here; passing them straight through would send the card
     * number as the order id.
     */
    override suspend fun fetchGiftCard(cardNumber: String, cardPin: String, orderId: String): Result<GiftCardData> =
        paymentRepository.getGiftCardBalance(orderId, cardNumber, cardPin)
}

/**
 * Places the order made at the delivery confirmation with the payment method's code, the online
 * payment id when paying online, and the gift cards taken.
 */
class MakeOrderUseCaseImpl(private val orderRepository: OrderApi) : CheckoutOrderApi {
    override suspend fun placeOrder(
        orderId: String,
        token: String,
        online: String?,
        cards: List<OnlinePaymentRequestParamsGiftCards>?
    ): Result<CheckoutOrderResponseData> = orderRepository.createOrder(orderId, token, online, cards)
}

/**
 * Pays a placed order online (paying later): the gateway's form comes back.
 */
class MakeDeferredOrderUseCaseImpl(private val paymentRepository: PaymentRepository) : OnlinePaymentApi {
    override suspend fun submitOnlinePayment(
        orderId: String,
        paymentRequestParams: OnlinePaymentRequestParams
    ): Result<OnlinePaymentResponseData> = paymentRepository.paymentOnline(orderId, paymentRequestParams)
}
