/*
 * Implements the order API on top of a remote shop service. Each method calls one service
 * endpoint, maps the response into domain models, and returns it as a Result. Failures are wrapped
 * in an operation-specific exception inside Result.failure. Coroutine cancellation and JVM Errors
 * are rethrown instead. The user id and region id are read again from SharedPreferences at the
 * start of the calls that need them, so the stored values are current for each request.
 */
package app.repository

import android.content.SharedPreferences
import app.api.OrderApi
import region.RegionStorage
import app.util.check.ModelMappingKt.toDomainCheckoutOrderResponse
import app.util.check.ModelMappingKt.toDomainOrder
import app.util.check.ModelMappingKt.toDomainTrackOrderShipment
import api.ShopService
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import ru.torrodex.mobileapp.data.models.CancelOrderRequest
import ru.torrodex.mobileapp.data.models.CheckoutOrderRequestData
import ru.torrodex.mobileapp.data.models.GiftCardInfo
import ru.torrodex.mobileapp.data.models.OnlinePaymentRequestParams
import ru.torrodex.mobileapp.domain.exceptions.CancelOrderException
import ru.torrodex.mobileapp.domain.exceptions.CancelShipmentException
import ru.torrodex.mobileapp.domain.exceptions.CreateOrderException
import ru.torrodex.mobileapp.domain.exceptions.GetAllOrdersException
import ru.torrodex.mobileapp.domain.exceptions.GetOrderException
import ru.torrodex.mobileapp.domain.exceptions.GetOrderTrackingException
import ru.torrodex.mobileapp.domain.models.order.CheckoutOrderResponseData
import ru.torrodex.mobileapp.domain.models.order.Order
import ru.torrodex.mobileapp.domain.models.order.TrackOrderResultShipment
import ru.torrodex.mobileapp.domain.models.payments.OnlinePaymentRequestParamsGiftCards
import app.network.handleHttpError

internal class OrderRepositoryImpl(
    private val openCommerceApi: ShopService,
    private val prefs: SharedPreferences
) : OrderApi {

    /**
     * Overwritten from preferences by getOrders, getOrder and createOrder, and read right after
     * within the same call. It falls back to 0 when no id is stored.
     */
    private var userId: Int = 0
    /**
     * Set in the same calls as userId, but only createOrder sends it on, as the checkout region.
     */
    private var regionId: String = ""

    override suspend fun getOrders(page: Int, pageSize: Int): Result<List<Order>> {
        return try {
            userId = prefs.getInt(USER_ID_KEY, 0)
            regionId = RegionStorage.getRegion(prefs).regionId
            val response = openCommerceApi.getUserOrders("web", "ru-RU", userId, page, pageSize)
            // A null items list becomes an empty list, so a missing page gives success with no
            // orders rather than a failure.
            val orders = response.items?.map { toDomainOrder(it) } ?: emptyList()
            Result.success(orders)
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates normally instead of being turned
            // into a failed Result.
            throw e
        } catch (e: Error) {
            // Errors such as out-of-memory are rethrown rather than returned as a failure.
            throw e
        } catch (e: Throwable) {
            // runCatching turns the exception thrown inside this block into Result.failure. That
            // includes any exception raised by handleHttpError, which then becomes the failure in
            // place of the wrapped one.
            runCatching {
                if (e is HttpException) e.handleHttpError()
                // The original exception's message is kept whenever it is non-null; the fixed text
                // is used only when it is null.
                val errorMessage = e.message ?: "Ошибка получения информации о заказах: ${e.message}"
                throw GetAllOrdersException(errorMessage, e)
            }
        }
    }

    override suspend fun getOrder(orderId: String): Result<Order> {
        return try {
            userId = prefs.getInt(USER_ID_KEY, 0)
            regionId = RegionStorage.getRegion(prefs).regionId
            // Unlike getOrders, the user id is passed as a string here.
            val response = openCommerceApi.getOrder(orderId, userId.toString())
            val order = toDomainOrder(response)
            Result.success(order)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Error) {
            throw e
        } catch (e: Throwable) {
            runCatching {
                if (e is HttpException) e.handleHttpError()
                val errorMessage =
                    e.message ?: "Ошибка получения детальной информации о заказе $orderId: ${e.message}"
                throw GetOrderException(orderId, errorMessage, e)
            }
        }
    }

    override suspend fun cancelOrder(orderId: String, reason: String): Result<Boolean> {
        return try {
            val body = CancelOrderRequest(CancelOrderRequest.CancelationType.user, reason)
            val cancelOrderResponse = openCommerceApi.cancelOrder(orderId, body)
            // Success means HTTP 204 only. Any other successful status, for example 200, yields
            // Result.success(false) rather than a failure.
            val cancelSuccess = cancelOrderResponse.code() == 204
            Result.success(cancelSuccess)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Error) {
            throw e
        } catch (e: Throwable) {
            runCatching {
                if (e is HttpException) e.handleHttpError()
                val errorMessage = e.message ?: "Ошибка отмены заказа $orderId: ${e.message}"
                throw CancelOrderException(orderId, errorMessage, e)
            }
        }
    }

    override suspend fun createOrder(
        cartId: String,
        addressId: String,
        paymentId: String?,
        giftCardsList: List<OnlinePaymentRequestParamsGiftCards>?
    ): Result<CheckoutOrderResponseData> {
        return try {
            userId = prefs.getInt(USER_ID_KEY, 0)
            regionId = RegionStorage.getRegion(prefs).regionId

            // Stays null when no gift cards are given. Each card's sum is converted to Float for
            // the request model.
            val params = giftCardsList?.map {
                GiftCardInfo(
                    onlinePaymentId = it.onlinePaymentId,
                    number = it.number,
                    pin = it.pin,
                    sum = it.sum.toFloat()
                )
            }

            // Without a paymentId, no online-payment block is sent, and any gift cards are dropped
            // along with it. For example, paymentId "p1" with two cards gives
            // OnlinePaymentRequestParams("p1", list of two GiftCardInfo).
            val onlinePaymentRequestParamsData =
                paymentId?.let { OnlinePaymentRequestParams(it, params) }

            // The region comes from the regionId refreshed just above, so it reflects the
            // preferences at call time.
            val checkoutOrderRequestData = CheckoutOrderRequestData(
                newOrderId = cartId,
                payment = addressId,
                channel = "mobile",
                region = regionId,
                onlinePayment = onlinePaymentRequestParamsData
            )

            val response = openCommerceApi.createOrder(checkoutOrderRequestData)
            val checkoutOrderResponseData = toDomainCheckoutOrderResponse(response)
            Result.success(checkoutOrderResponseData)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Error) {
            throw e
        } catch (e: Throwable) {
            runCatching {
                if (e is HttpException) e.handleHttpError()
                val errorMessage =
                    e.message ?: "Ошибка получения доступных размеров продукта: ${e.message}"
                throw CreateOrderException(errorMessage, e)
            }
        }
    }

    override suspend fun trackOrder(orderId: String): Result<TrackOrderResultShipment> =
        withContext(Dispatchers.IO) {
            try {
                val response = openCommerceApi.trackOrder(orderId)
                Result.success(toDomainTrackOrderShipment(response))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Error) {
                throw e
            } catch (e: Throwable) {
                runCatching {
                    if (e is HttpException) e.handleHttpError()
                    val errorMessage = e.message ?: "Не удалось получить трек заказа"
                    throw GetOrderTrackingException(errorMessage, e)
                }
            }
        }

    override suspend fun cancelShipment(orderId: String, reason: String): Result<Boolean> {
        return try {
            val body = CancelOrderRequest(CancelOrderRequest.CancelationType.user, reason)
            val cancelOrderResponse = openCommerceApi.cancelShipment(orderId, body)
            // Same rule as cancelOrder: only a 204 response counts as a successful cancellation.
            val cancelSuccess = cancelOrderResponse.code() == 204
            Result.success(cancelSuccess)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Error) {
            throw e
        } catch (e: Throwable) {
            runCatching {
                if (e is HttpException) e.handleHttpError()
                val errorMessage = e.message ?: "Ошибка отмены посылки $orderId: ${e.message}"
                throw CancelShipmentException(orderId, errorMessage, e)
            }
        }
    }

    private companion object {
        /**
         * Preference key for the stored user id, read with default 0 by the methods that need it.
         */
        const val USER_ID_KEY = "userId"
    }
}
