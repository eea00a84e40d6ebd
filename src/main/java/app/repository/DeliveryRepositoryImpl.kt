/*
 * Fetches pickup points, delivery options, order splits and per-offer logistic info from a shop
 * service, and confirms the chosen delivery, returning each outcome as a Result. Each call first
 * reads the identifiers it needs from SharedPreferences and RegionStorage, so requests use the
 * values stored at call time rather than at construction. Network calls run inside
 * runCatchingCancellable, which turns ordinary exceptions into failures. mapFailure then hands
 * HTTP errors to handleHttpError and wraps the cause in a domain exception that carries the
 * request inputs. Cancellation and Error instances are rethrown instead of becoming failures.
 */
package app.repository

import android.content.SharedPreferences

import java.util.concurrent.CancellationException

import app.api.DeliveryApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.HttpException

import ru.torrodex.mobileapp.data.models.ConfirmDeliveryRequestParams
import ru.torrodex.mobileapp.data.models.ShipmentDeliveryDataItem
import ru.torrodex.mobileapp.domain.exceptions.ConfirmDeliveryException
import ru.torrodex.mobileapp.domain.exceptions.DeliveryInfoException
import ru.torrodex.mobileapp.domain.exceptions.GetDeliveryTypesException
import ru.torrodex.mobileapp.domain.exceptions.PickupsException
import ru.torrodex.mobileapp.domain.exceptions.SplitException
import ru.torrodex.mobileapp.domain.models.delivery.CheckoutDeliveryShortInfo
import ru.torrodex.mobileapp.domain.models.delivery.ConfirmDeliveryParams
import ru.torrodex.mobileapp.domain.models.delivery.PickPoint
import ru.torrodex.mobileapp.domain.models.delivery.PickUpListResponse
import ru.torrodex.mobileapp.domain.models.delivery.PickupInfo
import ru.torrodex.mobileapp.domain.models.delivery.Split
import ru.torrodex.mobileapp.domain.models.product.LogisticInfo

import api.ShopService

import region.RegionStorage

import mapper.toCheckoutDeliveryShortInfo
import mapper.toLogisticInfo
import mapper.toPickPoints
import mapper.toPickUpListResponse
import mapper.toPickupInfoList
import mapper.toSplit

import app.network.handleHttpError

class DeliveryRepositoryImpl(
    openCommerceApi: ShopService,
    prefs: SharedPreferences
) : DeliveryApi {
    private val api = openCommerceApi
    /**
     * These are per-call copies of stored identifiers. getPickupInfos, getPickUpList,
     * getCheckoutDeliveryInfo, getPickPoints and getSplit overwrite all five before building their
     * request. confirmDelivery and getLogisticInfo read into locals and leave these fields
     * untouched.
     */
    private var userId: Int = 0
    private var fuserId: Int = 0
    private var regionId: String = ""
    private var postalCode: String = ""
    private var cartId: String = ""
    private val prefs = prefs

    override suspend fun getPickupInfos(): Result<List<PickupInfo>> {
        // getInt returns 0 when the key is absent, so a missing user is sent as userId 0.
        userId = prefs.getInt("userId", 0)
        fuserId = prefs.getInt("fuserId", 0)
        regionId = RegionStorage.getRegion(prefs).regionId
        postalCode = RegionStorage.getRegion(prefs).postalCode
        // These reads happen before runCatchingCancellable. If the stored value is null, the
        // NullPointerException from the !! propagates as a throw rather than becoming a
        // PickupsException failure.
        cartId = prefs.getString("checkoutCartId", "")!!
        return runCatchingCancellable {
            // This endpoint is keyed by userId, unlike getPickUpList, which uses the cart.
            api.getOrderedPickups(
                region = regionId,
                channel = "web",
                locale = "ru-RU",
                postalCode = postalCode,
                userId = userId
            ).toPickupInfoList()
        }
        .mapFailure { cause ->
            PickupsException(
                message = cause.message ?: "Неудалось получить список пунктов самовывоза",
                cause = cause
            )
        }
    }

    override suspend fun confirmDelivery(params: ConfirmDeliveryParams): Result<String> {
        // Here the preference reads sit inside the block, so any exception they raise becomes a
        // ConfirmDeliveryException failure instead of escaping.
        return runCatchingCancellable {
            val userId = prefs.getInt("userId", 0)
            val cartId = prefs.getString("checkoutCartId", "")!!
            val fuserId = prefs.getInt("fuserId", 0)
            val regionStorageId = RegionStorage.getRegion(prefs).regionId

            // Building the request and making the network call both run on Dispatchers.IO. The
            // returned String resumes in the caller's context.
            withContext(Dispatchers.IO) {
                // The caller's params object is modified in place. After the call it holds the
                // stored identifiers, and that same object is attached to any
                // ConfirmDeliveryException.
                params.userId = userId.toString()
                params.cartId = cartId
                params.fuserId = fuserId.toString()
                params.ip = "203.0.113.10"

                // A null deliveryTypeCode becomes an empty string and null shipmentDeliveryData
                // becomes an empty list. Address is converted with toString only when present, and
                // the recipient, pickup and comment fields pass through as they are, including
                // null.
                val paramsData = ConfirmDeliveryRequestParams(
                    cartId = params.cartId ?: "",
                    userId = params.userId ?: "",
                    fuserId = params.fuserId ?: "",
                    deliveryTypeCode = params.deliveryTypeCode ?: "",
                    shipmentDeliveryData = params.shipmentDeliveryData?.map {
                        // Each domain shipment entry is copied field by field into the request
                        // item type.
                        ShipmentDeliveryDataItem(
                            shipmentKey = it.shipmentKey,
                            shipmentMethod = it.shipmentMethod,
                            shipmentDate = it.shipmentDate,
                            shipmentError = it.shipmentError
                        )
                    } ?: emptyList(),
                    address = params.address?.toString(),
                    pickupId = params.pickupId,
                    pickupType = params.pickupType,
                    recipientName = params.recipientName,
                    recipientSurname = params.recipientSurname,
                    recipientPhone = params.recipientPhone,
                    comment = params.comment,
                    ip = params.ip,
                    userAgent = "Android"
                )

                // Confirmation sends the region id but no postal code.
                api.confirmDelivery(
                    region = regionStorageId,
                    channel = "web",
                    locale = "ru-RU",
                    confirmDelivery = paramsData
                )
            }
        }
        .mapFailure { cause ->
            ConfirmDeliveryException(
                confirmDeliveryParams = params,
                message = cause.message ?: "Неудалось получить список пунктов самовывоза",
                cause = cause
            )
        }
    }

    override suspend fun getLogisticInfo(offerId: String): Result<LogisticInfo> {
        return runCatchingCancellable {
            // The region reads are inside the block, so a failure there also becomes a
            // DeliveryInfoException tagged with offerId.
            val postalCode = RegionStorage.getRegion(prefs).postalCode
            val regionStorageId = RegionStorage.getRegion(prefs).regionId
            api.getDeliveryForOffer(
                region = regionStorageId,
                channel = "web",
                locale = "ru-RU",
                offerId = offerId,
                postalCode = postalCode
            ).toLogisticInfo()
        }
        .mapFailure { cause ->
            DeliveryInfoException(
                productId = offerId,
                message = cause.message ?: "Проблема получения информации о возможных типах доставки для оффера $offerId",
                cause = cause
            )
        }
    }

    /**
     * This calls the same getPickups endpoint as getPickPoints, but filters by cartId instead of
     * productId and maps the response to a PickUpListResponse.
     */
    override suspend fun getPickUpList(): Result<PickUpListResponse> {
        userId = prefs.getInt("userId", 0)
        fuserId = prefs.getInt("fuserId", 0)
        regionId = RegionStorage.getRegion(prefs).regionId
        postalCode = RegionStorage.getRegion(prefs).postalCode
        cartId = prefs.getString("checkoutCartId", "")!!
        return runCatchingCancellable {
           // cartId comes from the checkoutCartId preference written by the checkout flow, not
           // from any argument.
           api.getPickups(
                region = regionId,
                channel = "web",
                locale = "ru-RU",
                postalCode = postalCode,
                cartId = cartId
            ).toPickUpListResponse()
        }
        .mapFailure { cause ->
            PickupsException(
                message = cause.message ?: "Неудалось получить список пунктов самовывоза",
                cause = cause
            )
        }
    }
    override suspend fun getCheckoutDeliveryInfo(): Result<CheckoutDeliveryShortInfo> {
        userId = prefs.getInt("userId", 0)
        fuserId = prefs.getInt("fuserId", 0)
        regionId = RegionStorage.getRegion(prefs).regionId
        postalCode = RegionStorage.getRegion(prefs).postalCode
        cartId = prefs.getString("checkoutCartId", "")!!
        return runCatchingCancellable {
            // The postal code is fetched again from RegionStorage for the request rather than
            // taken from the field assigned just above.
            api.getCheckoutDeliveryInfo(
                region =  regionId,
                channel = "web",
                locale = "ru-RU",
                cartId = cartId,
                postalCode = RegionStorage.getRegion(prefs).postalCode
            ).toCheckoutDeliveryShortInfo()
        }.mapFailure { cause ->
            GetDeliveryTypesException(
                message = cause.message ?: "Проблема получения информации о возможных типах доставки для корзины пользователя: ${cause.message}",
                cause = cause
            )
        }
    }

    override suspend fun getPickPoints(productId: String): Result<List<PickPoint>> {
        userId = prefs.getInt("userId", 0)
        fuserId = prefs.getInt("fuserId", 0)
        regionId = RegionStorage.getRegion(prefs).regionId
        postalCode = RegionStorage.getRegion(prefs).postalCode
        cartId = prefs.getString("checkoutCartId", "")!!
        return runCatchingCancellable {
           // Pickups are filtered by the product passed in and mapped to PickPoint entries.
           api.getPickups(
                region = regionId,
                channel = "web",
                locale = "ru-RU",
                postalCode = postalCode,
                productId = productId
            ).toPickPoints()
        }
        .mapFailure { cause ->
            PickupsException(
                message = cause.message ?: "Неудалось получить список пунктов самовывоза",
                cause = cause
            )
        }
    }

    override suspend fun getSplit(
        deliveryTypeCode: String,
        pickupId: String,
        postalCode: String,
        address: String,
    ): Result<Split> {
        // The stored identifiers are refreshed before the request, matching the other list
        // methods.
        userId = prefs.getInt("userId", 0)
        fuserId = prefs.getInt("fuserId", 0)
        regionId = RegionStorage.getRegion(prefs).regionId
        // this is required because the postalCode parameter shadows the field. The request and the
        // SplitException both use the caller's postalCode argument, not this stored value.
        this.postalCode = RegionStorage.getRegion(prefs).postalCode
        cartId = prefs.getString("checkoutCartId", "")!!
        return runCatchingCancellable {
            // The delivery type, pickup id and address come from the caller, while region and cart
            // come from storage.
            api.getSplitOrder(
                region = regionId,
                channel = "web",
                locale = "ru-RU",
                cartId = cartId,
                userId = fuserId,
                postalCode = postalCode,
                address = address,
                deliveryType = deliveryTypeCode,
                pickupId = pickupId
            ).toSplit()
        }
        .mapFailure { cause ->
            SplitException(
                deliveryTypeCode = deliveryTypeCode,
                details = pickupId,
                postalCode = postalCode,
                address = address,
                message = cause.message ?: "Неудалось получить список пунктов самовывоза",
                cause = cause
            )
        }
    }
}

// Wraps failures of the block into a Result; cancellation and errors are rethrown.
private inline fun <T> runCatchingCancellable(block: () -> T): Result<T> =
    try {
        // The function is inline, so block may call suspend functions when invoked from a suspend
        // caller, as every repository method does.
        Result.success(block())
    } catch (e: CancellationException) {
        // Coroutine cancellation on the JVM uses java.util.concurrent.CancellationException.
        // Rethrowing it keeps cancellation propagating, whereas wrapping it would let a cancelled
        // coroutine carry on as if the request had merely failed.
        throw e
    } catch (e: Error) {
        // Errors such as OutOfMemoryError propagate unchanged rather than being turned into a
        // failure.
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

// Reports HTTP failures and replaces the failure with the exception built by transform.
private inline fun <T> Result<T>.mapFailure(transform: (Throwable) -> Throwable): Result<T> {
    // A successful Result is returned as the same instance, and transform is not invoked.
    val cause = exceptionOrNull() ?: return this
    // Throwing and catching inside one try means anything raised by handleHttpError or by
    // transform also ends as a failure. If handleHttpError throws, its exception replaces the one
    // transform would have built.
    return try {
        (cause as? HttpException)?.handleHttpError()
        throw transform(cause)
    } catch (e: Throwable) {
        // Throwable is caught here, so an Error thrown by handleHttpError or transform is also
        // returned as a failure.
        Result.failure(e)
    }
}
