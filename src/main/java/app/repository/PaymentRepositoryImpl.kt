/*
 * Wraps the ShopService calls for gift card balance, available payment methods and online payment
 * creation, and maps each response into domain models. Each method follows the same path. The call
 * and its mapping run inside try, and any other throwable becomes Result.failure. recoverCatching
 * then rethrows that failure as a domain exception that carries the request identifiers. HTTP
 * failures first pass through handleHttpError.
 */
package app.repository

import android.content.SharedPreferences
import api.ShopService
import app.api.GiftCardApi
import app.cart.mapper.CartMapper.toGiftCardData
import app.cart.mapper.CartMapper.toOnlinePaymentRequestParams
import app.cart.mapper.CartMapper.toPaymentsData
import app.network.handleHttpError
import app.util.check.ModelMappingKt.toDomainOnlinePaymentResponse
import java.util.concurrent.CancellationException
import retrofit2.HttpException
import ru.torrodex.mobileapp.domain.exceptions.GetGiftCardBalanceException
import ru.torrodex.mobileapp.domain.exceptions.GetPaymentsException
import ru.torrodex.mobileapp.domain.exceptions.PaymentException
import ru.torrodex.mobileapp.domain.models.payments.GiftCardData
import ru.torrodex.mobileapp.domain.models.payments.OnlinePaymentRequestParams
import ru.torrodex.mobileapp.domain.models.payments.OnlinePaymentResponseData
import ru.torrodex.mobileapp.domain.models.payments.PaymentsData

/**
 * Репозиторий оплаты.
 * Отвечает за получение списка доступных способов оплаты, информации о подарочных картах
 * и настройку онлайн-оплаты.
 */
class PaymentRepositoryImpl(
    private val openCommerceApi: ShopService,
    prefs: SharedPreferences,
) : GiftCardApi {

    override suspend fun getGiftCardBalance(
        token: String,
        cardNumber: String,
        cardCode: String
    ): Result<GiftCardData> {
        val result: Result<GiftCardData> = try {
            // Mapping runs inside try, so a mapping failure also ends up as a failed Result rather
            // than an exception.
            Result.success(toGiftCardData(openCommerceApi.getGiftCard(token, cardNumber, cardCode)))
        } catch (e: CancellationException) {
            // Rethrowing cancellation lets the coroutine stop normally instead of reporting a
            // cancelled call as a failed balance request.
            throw e
        } catch (e: Error) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // Throwing inside recoverCatching yields a failed Result. If handleHttpError itself
        // throws, that exception becomes the failure instead of GetGiftCardBalanceException.
        return result.recoverCatching { throwable ->
            (throwable as? HttpException)?.handleHttpError()
            // The fallback text is used only when the throwable has no message of its own.
            val message = throwable.message
                ?: "Ошибка получения баланса для подарочной карты $cardNumber: ${throwable.message}"

            // The exception keeps both card number and code, so callers can identify which card
            // failed.
            throw GetGiftCardBalanceException(cardNumber, cardCode, message, throwable)
        }
    }

    override suspend fun getPayments(
        deviceToken: String?,
        orderId: String?
    ): Result<PaymentsData> {
        val result: Result<PaymentsData> = try {
            // Null identifiers are sent as empty strings. Note that deviceToken goes to the
            // orderId argument and orderId goes to oldOrderId.
            Result.success(toPaymentsData(openCommerceApi.getPayments(orderId = deviceToken ?: "", oldOrderId = orderId ?: "")))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Error) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // fixedOrderId prefers orderId, then deviceToken. For example, orderId null and
        // deviceToken "d1" give "d1", and both null give "".
        return result.recoverCatching { throwable ->
            val fixedOrderId = orderId ?: deviceToken ?: ""

            (throwable as? HttpException)?.handleHttpError()
            val message = throwable.message
                ?: "Ошибка получения способов оплаты для заказа $fixedOrderId: ${throwable.message}"
            throw GetPaymentsException(fixedOrderId, message, throwable)
        }
    }

    override suspend fun paymentOnline(
        orderId: String,
        onlinePaymentRequestParams: OnlinePaymentRequestParams
    ): Result<OnlinePaymentResponseData> {
        val result: Result<OnlinePaymentResponseData> = try {
            // Request mapping sits inside try, so a failure while building params also ends as
            // PaymentException.
            val params = toOnlinePaymentRequestParams(onlinePaymentRequestParams)
            Result.success(toDomainOnlinePaymentResponse(openCommerceApi.createOnlinePayment(orderId, params)))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Error) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        return result.recoverCatching { throwable ->
            (throwable as? HttpException)?.handleHttpError()
            val message = throwable.message
                ?: "Ошибка получения данных оплаты для заказа $orderId: ${throwable.message}"
            // The original request parameters travel with the exception alongside orderId for the
            // caller's error handling.
            throw PaymentException(orderId, onlinePaymentRequestParams, message, throwable)
        }
    }
}
