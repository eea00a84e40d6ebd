/*
 * Reads the shopper's identifiers and region from SharedPreferences and uses them to run cart
 * operations against a remote shop service, returning each outcome as a Result. Every method first
 * reloads the user id, the main and checkout cart ids and the region into the class fields. Most
 * methods then pick the main or checkout cart id from a CartMode, call the service with a fixed
 * channel and locale, and map the reply through CartMapper. Non-fatal failures become failed
 * Results, and most methods rewrap them in a domain exception that names the cart.
 * createCartUpdate is the only method that writes to prefs; it stores the checkout cart id that
 * later checkout-mode calls read back.
 */
package app.repository

import android.content.SharedPreferences
import androidx.core.content.edit
import app.api.CartApi
import app.api.CartApi.CartMode
import app.cart.mapper.CartMapper
import app.network.handleHttpError
import region.RegionStorage
import api.ShopService
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.concurrent.CancellationException
import retrofit2.HttpException
import retrofit2.Response
import ru.torrodex.mobileapp.data.dto.cart.PromoError
import ru.torrodex.mobileapp.data.models.ChangeCartItemRequestParams
import ru.torrodex.mobileapp.data.models.DeleteCartItemsRequestParams
import ru.torrodex.mobileapp.data.models.UpdateCartItemsRequestParams
import ru.torrodex.mobileapp.domain.exceptions.AddToCartException
import ru.torrodex.mobileapp.domain.exceptions.ChangeCartItemQuantityException
import ru.torrodex.mobileapp.domain.exceptions.CreateCheckoutCartException
import ru.torrodex.mobileapp.domain.exceptions.DeleteFromCartException
import ru.torrodex.mobileapp.domain.exceptions.GetCartException
import ru.torrodex.mobileapp.domain.exceptions.PromoCodeException
import ru.torrodex.mobileapp.domain.exceptions.UpdateCartItemException
import ru.torrodex.mobileapp.domain.models.cart.AddToCartParams
import ru.torrodex.mobileapp.domain.models.cart.Cart
import ru.torrodex.mobileapp.domain.models.cart.CartAvailability
import ru.torrodex.mobileapp.domain.models.cart.DeleteCartItemsParams
import ru.torrodex.mobileapp.domain.models.cart.MiniCart
import ru.torrodex.mobileapp.domain.models.cart.UpdateCartItemsParams

// Like runCatching, but lets coroutine cancellation and errors propagate.
private inline fun <T> runCatchingNonFatal(block: () -> T): Result<T> =
    try {
        // Runs the block once and wraps its value. The catches below are tried in the order
        // written, so the two rethrowing clauses must stay above the Throwable clause or they
        // would never match.
        Result.success(block())
    } catch (e: CancellationException) {
        // Rethrowing cancellation lets a cancelled coroutine in the suspend callers stop. If it
        // were wrapped, the caller would carry on as though the request had merely failed.
        throw e
    } catch (e: Error) {
        // JVM errors such as OutOfMemoryError escape instead of turning into a failed Result.
        throw e
    } catch (e: Throwable) {
        // Every other exception becomes a failure. This includes the HttpException thrown on
        // purpose in the blocks below and anything thrown by CartMapper, and the recoverCatching
        // steps later translate it.
        Result.failure(e)
    }

/**
 * Keeps no cart data of its own. Each call gets its ids from the injected SharedPreferences and
 * its data from the injected ShopService.
 */
class CartRepositoryImpl(
    private val openCommerceApi: ShopService,
    private val prefs: SharedPreferences,
) : CartApi {
    /**
     * These fields are overwritten from prefs at the start of every method, so they only hold what
     * the latest call read. Concurrent calls on one instance share and overwrite them.
     */
    var fuserId: Int = 0
    private var cartId: String = ""
    private var checkoutCartId: String = ""
    private var regionId = ""

    /**
     * Adds items to either cart. The Result holds true on a 201 reply, or else a failure wrapping
     * AddToCartException.
     */
    override suspend fun addToCart(mode: CartMode, params: AddToCartParams): Result<Boolean> {
        fuserId = prefs.getInt("fuserId", 0)
        prefs.getInt("userId", 0)
        cartId = prefs.getString("cartId", "")!!
        checkoutCartId = prefs.getString("checkoutCartId", "")!!
        // CartMode.Main selects the stored main cart id, and every other mode selects the checkout
        // id. That checkout id is only set once createCartUpdate has run; before then it is
        // whatever default prefs returned.
        val cartTypeId = if (mode == CartMode.Main) cartId else checkoutCartId
        regionId = RegionStorage.getRegion(prefs).regionId
        return runCatchingNonFatal {
            val response: Response<Unit> =
                openCommerceApi.addCartItems(
                    region = regionId,
                    channel = "web",
                    locale = "ru-RU",
                    cartId = cartTypeId,
                    userId = fuserId,
                    checkDelivery = false,
                    addParams = CartMapper.toAddToCartRequestParams(params),
                )

            // Only exactly 201 counts as success. A 200 reply, for example, is turned into an
            // HttpException and ends up as AddToCartException.
            if (response.code() != 201) throw HttpException(response)
            true
        }.recoverCatching { throwable ->
            if (throwable is HttpException) {
                // This is called before wrapping. If it throws, recoverCatching makes that
                // throwable the failure, and the AddToCartException below is never built.
                throwable.handleHttpError()
            }
            val exceptionMessage =
                throwable.message
                    ?: "Неудалось добавить товар в корзину"

            // It is thrown inside recoverCatching, so it comes back as Result.failure rather than
            // escaping. It carries the main cart id even when mode selected the checkout cart.
            throw AddToCartException(
                cartId = cartId,
                message = exceptionMessage,
                cause = throwable,
            )
        }
    }

    /**
     * Has no recover step, so the Result fails with whatever the service call or CartMapper threw,
     * without a domain wrapper. It always reads the main cart.
     */
    override suspend fun getMiniCart(): Result<MiniCart> {
        fuserId = prefs.getInt("fuserId", 0)
        prefs.getInt("userId", 0)
        cartId = prefs.getString("cartId", "")!!
        checkoutCartId = prefs.getString("checkoutCartId", "")!!
        regionId = RegionStorage.getRegion(prefs).regionId
        return runCatchingNonFatal {
            CartMapper.toMiniCart(
                openCommerceApi.getMiniCart(
                    region = RegionStorage.getRegion(prefs).regionId,
                    channel = "web",
                    locale = "ru-RU",
                    cartId = cartId,
                    userId = fuserId,
                ),
            )
        }
    }

    /**
     * Applies a coupon to the main cart. Every non-204 outcome is returned as a failure holding
     * PromoCodeException or the raw exception.
     */
    override suspend fun applyPromo(couponCode: String): Result<Boolean> {
        fuserId = prefs.getInt("fuserId", 0)
        prefs.getInt("userId", 0)
        cartId = prefs.getString("cartId", "")!!
        checkoutCartId = prefs.getString("checkoutCartId", "")!!
        regionId = RegionStorage.getRegion(prefs).regionId

        return runCatchingNonFatal {
            val response =
                openCommerceApi.applyPromoCode(
                    region = regionId,
                    channel = "web",
                    locale = "ru-RU",
                    cartId = cartId,
                    promocode = couponCode,
                    userId = fuserId,
                )

            // Only 204 means the promo was accepted. Any other code is treated as an error whose
            // body may describe the reason.
            when (response.code()) {
                204 -> true
                else -> {
                    // The response body is read as PromoError JSON. If the body is null or Moshi
                    // yields null, the generic exception at the end is thrown. Malformed JSON
                    // makes Moshi throw, and that exception becomes the failure directly.
                    val errorBody = response.body()
                    if (errorBody != null) {
                        val promoError =
                            Moshi
                                .Builder()
                                .add(KotlinJsonAdapterFactory())
                                .build()
                                .adapter(PromoError::class.java)
                                .fromJson(errorBody)
                        if (promoError != null) {
                            throw PromoCodeException(promoError.message)
                        }
                    }
                    throw PromoCodeException("Неудалось изменить количество товара")
                }
            }
        }
    }

    /**
     * Deletes one item by its id from the cart chosen by mode.
     */
    override suspend fun removeCartItem(
        mode: CartMode,
        itemId: Int,
    ): Result<Boolean> {
        fuserId = prefs.getInt("fuserId", 0)
        prefs.getInt("userId", 0)
        cartId = prefs.getString("cartId", "")!!
        checkoutCartId = prefs.getString("checkoutCartId", "")!!
        regionId = RegionStorage.getRegion(prefs).regionId

        val cartTypeId = if (mode == CartMode.Main) cartId else checkoutCartId
        return runCatchingNonFatal {
            val response =
                openCommerceApi.deleteCartItem(
                    region = regionId,
                    channel = "web",
                    locale = "ru-RU",
                    cartId = cartTypeId,
                    cartItemId = itemId,
                    userId = fuserId,
                )
            // A non-2xx reply returns success(false), not a failure. Only exceptions thrown by the
            // call itself reach the recover step.
            response.isSuccessful
        }.recoverCatching { throwable ->
            if (throwable is HttpException) {
                throwable.handleHttpError()
            }
            val exceptionMessage =
                throwable.message
                    ?: "Неудалось удалить товар из корзины"

            throw DeleteFromCartException(
                cartId = cartId,
                message = exceptionMessage,
                cause = throwable,
            )
        }
    }

    /**
     * Sets one item's quantity by sending a ChangeCartItemRequestParams built from the given
     * quantity.
     */
    override suspend fun updateCartItemQuantity(
        mode: CartMode,
        itemId: Int,
        quantity: Int,
    ): Result<Boolean> {
        fuserId = prefs.getInt("fuserId", 0)
        prefs.getInt("userId", 0)
        cartId = prefs.getString("cartId", "")!!
        checkoutCartId = prefs.getString("checkoutCartId", "")!!
        regionId = RegionStorage.getRegion(prefs).regionId

        val cartTypeId = if (mode == CartMode.Main) cartId else checkoutCartId
        return runCatchingNonFatal {
            val response: Response<Unit> =
                openCommerceApi.updateCartItem(
                    region = regionId,
                    channel = "web",
                    locale = "ru-RU",
                    cartId = cartTypeId,
                    cartItemId = itemId,
                    userId = fuserId,
                    updateParams = ChangeCartItemRequestParams(quantity = quantity),
                )
            // This method accepts only 204. A 200 reply would become an HttpException and then a
            // ChangeCartItemQuantityException.
            if (response.code() != 204) throw HttpException(response)
            true
        }.recoverCatching { throwable ->
            if (throwable is HttpException) {
                throwable.handleHttpError()
            }
            val exceptionMessage =
                throwable.message
                    ?: "Неудалось изменить количество товара"

            throw ChangeCartItemQuantityException(
                cartId = cartId,
                message = exceptionMessage,
                cause = throwable,
            )
        }
    }

    /**
     * Fetches the selected cart and maps it through CartMapper.toCart. Mapping errors are wrapped
     * in GetCartException just as network errors are.
     */
    override suspend fun getCart(mode: CartMode): Result<Cart> {
        fuserId = prefs.getInt("fuserId", 0)
        prefs.getInt("userId", 0)
        cartId = prefs.getString("cartId", "")!!
        checkoutCartId = prefs.getString("checkoutCartId", "")!!
        regionId = RegionStorage.getRegion(prefs).regionId

        val cartTypeId = if (mode == CartMode.Main) cartId else checkoutCartId
        return runCatchingNonFatal {
            val cartResponse =
                openCommerceApi.getCart(
                    region = regionId,
                    channel = "web",
                    locale = "ru-RU",
                    cartId = cartTypeId,
                    userId = fuserId,
                )
            CartMapper.toCart(cartResponse)
        }.recoverCatching { throwable ->
            if (throwable is HttpException) {
                throwable.handleHttpError()
            }
            val exceptionMessage =
                throwable.message
                    ?: "Неудалось получить корзину"

            throw GetCartException(
                cartId = cartId,
                message = exceptionMessage,
                cause = throwable,
            )
        }
    }

    /**
     * Sends a batch change to the selected cart. Like removeCartItem, it reports any non-2xx
     * status as success(false).
     */
    override suspend fun updateCartItems(mode: CartMode, params: UpdateCartItemsParams): Result<Boolean> {
        fuserId = prefs.getInt("fuserId", 0)
        prefs.getInt("userId", 0)
        cartId = prefs.getString("cartId", "")!!
        checkoutCartId = prefs.getString("checkoutCartId", "")!!
        regionId = RegionStorage.getRegion(prefs).regionId

        val cartTypeId = if (mode == CartMode.Main) cartId else checkoutCartId
        return runCatchingNonFatal {
            val body = CartMapper.toUpdateCartItemsRequestParams(params)
            val response =
                openCommerceApi.updateCart(
                    region = regionId,
                    channel = "web",
                    locale = "ru-RU",
                    cartId = cartTypeId,
                    userId = fuserId,
                    updateParams = body,
                )
            response.isSuccessful
        }.recoverCatching { throwable ->
            if (throwable is HttpException) {
                throwable.handleHttpError()
            }
            val exceptionMessage =
                throwable.message
                    ?: "Неудалось обновить состав корзины"

            throw UpdateCartItemException(
                cartId = cartId,
                message = exceptionMessage,
                cause = throwable,
            )
        }
    }

    /**
     * Creates a new cart on the server from the given items and saves its id as the checkout cart.
     */
    override suspend fun createCartUpdate(params: UpdateCartItemsParams): Result<String> {
        fuserId = prefs.getInt("fuserId", 0)
        prefs.getInt("userId", 0)
        cartId = prefs.getString("cartId", "")!!
        checkoutCartId = prefs.getString("checkoutCartId", "")!!
        regionId = RegionStorage.getRegion(prefs).regionId

        return runCatchingNonFatal {
            val body: UpdateCartItemsRequestParams = CartMapper.toUpdateCartItemsRequestParams(params)

            val res: String =
                openCommerceApi.createCart(
                    region = regionId,
                    channel = "web",
                    locale = "ru-RU",
                    userId = fuserId,
                    addParams = body,
                )

            // Сервер отдаёт JSON-строку кавычках — нормализуем один раз
            val cleaned = res.trim('"')
            // commit = true writes synchronously, so the id is already in prefs before this
            // returns. Any checkout-mode call made next reads it from there. For example, a reply
            // of "\"abc\"" is trimmed to abc and stored, since trim strips every leading and
            // trailing quote character.
            prefs.edit(commit = true) { putString("checkoutCartId", cleaned) }
            cleaned
        }.recoverCatching { throwable ->
            if (throwable is HttpException) {
                throwable.handleHttpError()
            }
            val exceptionMessage =
                throwable.message
                    ?: "Неудалось создать корзину на сервере"

            // Unlike the other wrappers, this one carries no cart id, because the call had none to
            // send.
            throw CreateCheckoutCartException(
                message = exceptionMessage,
                cause = throwable,
            )
        }
    }

    /**
     * Removes several items from the selected cart in one request. The body is mapped from params
     * by CartMapper before the call.
     */
    override suspend fun deleteCartItems(
        mode: CartMode,
        params: DeleteCartItemsParams,
    ): Result<Boolean> {
        fuserId = prefs.getInt("fuserId", 0)
        prefs.getInt("userId", 0)
        cartId = prefs.getString("cartId", "")!!
        checkoutCartId = prefs.getString("checkoutCartId", "")!!
        regionId = RegionStorage.getRegion(prefs).regionId

        val cartTypeId = if (mode == CartMode.Main) cartId else checkoutCartId

        return runCatchingNonFatal {
            val body: DeleteCartItemsRequestParams = CartMapper.toDeleteCartItemsRequestParams(params)
            val response: Response<Unit> =
                openCommerceApi.deleteCartItems(
                    region = regionId,
                    channel = "web",
                    locale = "ru-RU",
                    cartId = cartTypeId,
                    userId = fuserId,
                    cartItems = body,
                )
            // A non-2xx status again yields success(false). Exceptions are wrapped in the same
            // DeleteFromCartException type that removeCartItem uses.
            response.isSuccessful
        }.recoverCatching { throwable ->
            if (throwable is HttpException) {
                throwable.handleHttpError()
            }
            val message =
                throwable.message
                    ?: "Неудалось удалить товары из корзины"

            throw DeleteFromCartException(
                cartId = cartId,
                message = message,
                cause = throwable,
            )
        }
    }

    /**
     * Always queries the checkout cart id, whatever cart was used last. Like getMiniCart, it
     * returns unwrapped failures.
     */
    override suspend fun getCartAvailability(): Result<CartAvailability> {
        fuserId = prefs.getInt("fuserId", 0)
        prefs.getInt("userId", 0)
        cartId = prefs.getString("cartId", "")!!
        checkoutCartId = prefs.getString("checkoutCartId", "")!!
        regionId = RegionStorage.getRegion(prefs).regionId
        return runCatchingNonFatal {
            CartMapper.toCartAvailability(
                openCommerceApi.getCartAvailability(
                    region = regionId,
                    channel = "web",
                    locale = "ru-RU",
                    cartId = checkoutCartId,
                    userId = fuserId,
                )
            )
        }
    }
}
