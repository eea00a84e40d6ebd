/*
 * Describes the shop backend's HTTP API as a Retrofit interface; Retrofit generates the client,
 * and each suspend method sends one request. Most catalog, cart, content and delivery calls send
 * the same region, channel and locale headers, so callers pass those three strings through every
 * such call. User, loyalty, order, payment and return calls send only an id instead. Methods that
 * return a model type throw when the status is not 2xx. Methods that return Response give back the
 * status, and the caller has to check it.
 */
package api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import ru.torrodex.mobileapp.data.models.AddToCartRequestParams
import ru.torrodex.mobileapp.data.models.AgeGroup
import ru.torrodex.mobileapp.data.models.ApiParamsV2
import ru.torrodex.mobileapp.data.models.AuthData
import ru.torrodex.mobileapp.data.models.AuthToken
import ru.torrodex.mobileapp.data.models.BaseFilter
import ru.torrodex.mobileapp.data.models.CancelOrderRequest
import ru.torrodex.mobileapp.data.models.CancellationReasonsItem
import ru.torrodex.mobileapp.data.models.CartAvailability
import ru.torrodex.mobileapp.data.models.CartData
import ru.torrodex.mobileapp.data.models.CategoryFull
import ru.torrodex.mobileapp.data.models.ChangeCartItemRequestParams
import ru.torrodex.mobileapp.data.models.ChangeLoginParams
import ru.torrodex.mobileapp.data.models.ChangePasswordParams
import ru.torrodex.mobileapp.data.models.CheckoutDeliveryShortInfo
import ru.torrodex.mobileapp.data.models.CheckoutOrderRequestData
import ru.torrodex.mobileapp.data.models.CheckoutOrderResponseData
import ru.torrodex.mobileapp.data.dto.geolocation.City
import ru.torrodex.mobileapp.data.dto.products.collections.CollectionData
import ru.torrodex.mobileapp.data.models.ConfirmDeliveryRequestParams
import ru.torrodex.mobileapp.data.models.ContentPageData
import ru.torrodex.mobileapp.data.models.DeleteCartItemsRequestParams
import ru.torrodex.mobileapp.data.models.DeliveryShortInfo
import ru.torrodex.mobileapp.data.models.DeliverySplitInfo
import ru.torrodex.mobileapp.data.models.Geolocation
import ru.torrodex.mobileapp.data.models.GiftCardData
import ru.torrodex.mobileapp.data.models.LoyaltyBalance
import ru.torrodex.mobileapp.data.models.LoyaltyHistory
import ru.torrodex.mobileapp.data.models.MainPageBanner
import ru.torrodex.mobileapp.data.models.MainPageContentBlock
import ru.torrodex.mobileapp.data.models.MainPageUtpContentBlock
import ru.torrodex.mobileapp.data.models.Notification
import ru.torrodex.mobileapp.data.models.OfferItemWithPrice
import ru.torrodex.mobileapp.data.models.OnlinePaymentRequestParams
import ru.torrodex.mobileapp.data.models.OnlinePaymentResponseData
import ru.torrodex.mobileapp.data.models.Order
import ru.torrodex.mobileapp.data.models.OrderListResponse
import ru.torrodex.mobileapp.data.models.PaymentsData
import ru.torrodex.mobileapp.data.models.PickupsInfo
import ru.torrodex.mobileapp.data.models.ProductDetail
import ru.torrodex.mobileapp.data.models.ProductListResultData
import ru.torrodex.mobileapp.data.models.RefreshAuthRequest
import ru.torrodex.mobileapp.data.models.ReturnReasonsItem
import ru.torrodex.mobileapp.data.models.ReturnRequest
import ru.torrodex.mobileapp.data.models.ReturnResponse
import ru.torrodex.mobileapp.data.models.ReviewList
import ru.torrodex.mobileapp.data.models.SizeGrid
import ru.torrodex.mobileapp.data.models.SmallCartData
import ru.torrodex.mobileapp.data.models.Sort
import ru.torrodex.mobileapp.data.models.SportsBlock
import ru.torrodex.mobileapp.data.models.StoreList
import ru.torrodex.mobileapp.data.models.SuggestionItem
import ru.torrodex.mobileapp.data.models.TrackOrderResult
import ru.torrodex.mobileapp.data.models.UpdateCartItemsRequestParams
import ru.torrodex.mobileapp.data.models.UserAddress
import ru.torrodex.mobileapp.data.models.UserAddressParams
import ru.torrodex.mobileapp.data.models.UserDetailData
import ru.torrodex.mobileapp.data.models.UserParams
import ru.torrodex.mobileapp.data.dto.users.UserSubscription
import ru.torrodex.mobileapp.data.models.UserSubscriptionParams

/**
 * Every path is relative with no leading slash, so Retrofit appends it to the path of the base
 * URL. That base URL has to end with a slash, or Retrofit rejects it when the client is built.
 */
interface ShopService {
    /**
     * Sends no parameters, headers or body of its own. Anything else on the request comes from the
     * client this interface is created on.
     */
    @GET("v1/auth")
    suspend fun getAuth(): AuthData

    /**
     * The RefreshAuthRequest is serialized by the converter the Retrofit instance is configured
     * with. A failed refresh throws rather than returning a null token.
     */
    @POST("v1/oauth/refresh")
    suspend fun refreshAuth(@Body auth: RefreshAuthRequest): AuthToken

    /**
     * Returns Response, so a non-2xx status does not throw. In that case body() is null, so
     * callers must check isSuccessful before they read the user.
     */
    @GET("v1/users/current")
    suspend fun getCurrentUser(
        @Header("region") region: String,
        @Header("channel") channel: String,
        @Header("locale") locale: String
    ): Response<UserDetailData>

    /**
     * Success carries no payload, so the status code in the Response is the only result of the
     * login change.
     */
    @POST("v1/users/{userId}/changeLogin")
    suspend fun changeUserLogin(@Path("userId") userId: Int, @Body changeLogin: ChangeLoginParams): Response<Unit>

    @POST("v1/users/{userId}/changePassword")
    suspend fun changePassword(@Path("userId") userId: Int, @Body changePassword: ChangePasswordParams): Response<Unit>

    @PATCH("v1/users/{userId}")
    suspend fun updateUser(@Path("userId") userId: Int, @Body user: UserParams): Response<Unit>

    /**
     * Returns the list directly, so an HTTP error surfaces as an exception and never as an empty
     * list.
     */
    @GET("v1/users/{userId}/subscriptions")
    suspend fun getUserSubscriptions(@Path("userId") userId: Int): List<UserSubscription>

    @PATCH("v1/users/{userId}/subscriptions")
    suspend fun updateUserSubscriptions(@Path("userId") userId: Int, @Body subscription: UserSubscriptionParams): Response<Unit>

    /**
     * When cityFiasId is left null, Retrofit leaves that query parameter out, and the request
     * carries only userId.
     */
    @GET("v1/addresses")
    suspend fun getUserAddresses(@Query("userId") userId: Int, @Query("cityFiasId") cityFiasId: String? = null): List<UserAddress>

    /**
     * The user goes in the query string and the address in the body. The plain String body is the
     * only thing returned.
     */
    @POST("v1/addresses")
    suspend fun addAddress(@Query("userId") userId: Int, @Body address: UserAddressParams): String

    /**
     * Retrofit URL-encodes addressId when it puts it in the path, so special characters in the id
     * do not change the route.
     */
    @DELETE("v1/addresses/{addressId}")
    suspend fun deleteAddress(@Path("addressId") addressId: String, @Query("userId") userId: Int): Response<Unit>

    /**
     * A null ip leaves out the header completely instead of sending an empty value.
     */
    @GET("v1/geolocation/iplocate")
    suspend fun getGeolocationByIp(@Header("ip") userIp: String? = null): Geolocation

    /**
     * Both inputs are required. The postal code becomes a path segment and the region ISO code
     * becomes a query parameter.
     */
    @GET("v1/geolocation/postalCode/{postalCode}")
    suspend fun getGeolocationByPostalCode(@Path("postalCode") postalCode: String, @Query("regionIsoCode") regionIsoCode: String): Geolocation

    /**
     * A GET with the phone number in the query string. The Response<Unit> result means the outcome
     * is known only from the status code.
     */
    @GET("v1/users/sendSms")
    suspend fun sendSms(@Query("mobile") mobile: String): Response<Unit>

    /**
     * Every cart call sends the Kotlin userId under the hyphenated query name fuser-id, together
     * with the cartId path segment.
     */
    @GET("v1/cart/{cartId}")
    suspend fun getCart(
        @Header("region") region: String,
        @Header("channel") channel: String,
        @Header("locale") locale: String,
        @Path("cartId") cartId: String,
        @Query("fuser-id") userId: Int
    ): CartData

    /**
     * Posts to the cart collection with no cartId in the path. It takes the same
     * UpdateCartItemsRequestParams body as updateCart, and the String body is its result.
     */
    @POST("v1/cart")
    suspend fun createCart(
        @Header("region") region: String,
        @Header("channel") channel: String,
        @Header("locale") locale: String,
        @Query("fuser-id") userId: Int,
        @Body addParams: UpdateCartItemsRequestParams
    ): String

    @GET("v1/cart/{cartId}/mini")
    suspend fun getMiniCart(
        @Header("region") region: String,
        @Header("channel") channel: String,
        @Header("locale") locale: String,
        @Path("cartId") cartId: String,
        @Query("fuser-id") userId: Int
    ): SmallCartData

    /**
     * checkDelivery is required and is sent as the text true or false, so callers must choose a
     * value on every add.
     */
    @POST("v1/cart/{cartId}/items")
    suspend fun addCartItems(
        @Header("region") region: String,
        @Header("channel") channel: String,
        @Header("locale") locale: String,
        @Path("cartId") cartId: String,
        @Query("fuser-id") userId: Int,
        @Query("checkDelivery") checkDelivery: Boolean,
        @Body addParams: AddToCartRequestParams
    ): Response<Unit>

    /**
     * Changes a single item by its Int id with PATCH. updateCart below sends a full
     * UpdateCartItemsRequestParams with PUT to the cart itself.
     */
    @PATCH("v1/cart/{cartId}/items/{cartItemId}")
    suspend fun updateCartItem(
        @Header("region") region: String,
        @Header("channel") channel: String,
        @Header("locale") locale: String,
        @Path("cartId") cartId: String,
        @Path("cartItemId") cartItemId: Int,
        @Query("fuser-id") userId: Int,
        @Body updateParams: ChangeCartItemRequestParams
    ): Response<Unit>

    @PUT("v1/cart/{cartId}")
    suspend fun updateCart(
        @Header("region") region: String,
        @Header("channel") channel: String,
        @Header("locale") locale: String,
        @Path("cartId") cartId: String,
        @Query("fuser-id") userId: Int,
        @Body updateParams: UpdateCartItemsRequestParams
    ): Response<Unit>

    /**
     * Removing several items needs a body, so it uses POST to a delete-items path. deleteCartItem
     * below removes one item by id with DELETE and no body.
     */
    @POST("v1/cart/{cartId}/delete-items")
    suspend fun deleteCartItems(
        @Header("region") region: String,
        @Header("channel") channel: String,
        @Header("locale") locale: String,
        @Path("cartId") cartId: String,
        @Query("fuser-id") userId: Int,
        @Body cartItems: DeleteCartItemsRequestParams
    ): Response<Unit>

    @DELETE("v1/cart/{cartId}/items/{cartItemId}")
    suspend fun deleteCartItem(
        @Header("region") region: String,
        @Header("channel") channel: String,
        @Header("locale") locale: String,
        @Path("cartId") cartId: String,
        @Path("cartItemId") cartItemId: Int,
        @Query("fuser-id") userId: Int
    ): Response<Unit>

    /**
     * The promo code travels in the query string, not the body. The Response<String> lets callers
     * read the body on success and the status on rejection.
     */
    @POST("v1/cart/{cartId}/promocode")
    suspend fun applyPromoCode(
        @Header("region") region: String,
        @Header("channel") channel: String,
        @Header("locale") locale: String,
        @Path("cartId") cartId: String,
        @Query("promocode") promocode: String,
        @Query("fuser-id") userId: Int
    ): Response<String>

    /**
     * Unlike most lookups, the city list and city suggestions send no region, channel or locale
     * headers.
     */
    @GET("v1/cities")
    suspend fun getCities(): List<City>

    @GET("v1/cities/suggestions")
    suspend fun getCitySuggestions(@Query("term") query: String): List<City>

    /**
     * filterForDelivery is nullable with no default. Callers must pass it explicitly, and passing
     * null leaves out the parameter.
     */
    @GET("v1/suggestions/address")
    suspend fun getAddressSuggestions(
        @Query("q") query: String,
        @Query("filterForDelivery") filterForDelivery: Boolean?
    ): List<SuggestionItem>

    /**
     * Paged by offset and limit. It sends channel and locale but no region header, unlike the
     * catalog calls.
     */
    @GET("v1/orders/user/{userId}")
    suspend fun getUserOrders(
        @Header("channel") channel: String,
        @Header("locale") locale: String,
        @Path("userId") userId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): OrderListResponse

    @GET("v1/cancellation/reasons")
    suspend fun getCancellationReasons(): List<CancellationReasonsItem>

    /**
     * userId is a String here, while the user and address calls take an Int, so callers have to
     * convert.
     */
    @GET("v1/orders/{orderId}")
    suspend fun getOrder(@Path("orderId") orderId: String, @Query("userId") userId: String): Order

    /**
     * The Kotlin names do not match the query names: orderId is sent as newOrderId, and oldOrderId
     * is sent as orderId. The B2C default applies only when the argument is omitted. Passing null
     * explicitly leaves out userType.
     */
    @GET("v1/payments")
    suspend fun getPayments(
        @Query("newOrderId") orderId: String,
        @Query("userType") userType: String? = "B2C",
        @Query("orderId") oldOrderId: String
    ): PaymentsData

    /**
     * The order id goes in the query and the payment parameters in the body. Failures throw
     * instead of returning OnlinePaymentResponseData.
     */
    @POST("v1/payments/online")
    suspend fun createOnlinePayment(@Query("orderId") orderId: String, @Body onlinePayment: OnlinePaymentRequestParams): OnlinePaymentResponseData

    /**
     * The code and pin are sent as query parameters of a GET, together with the id of the online
     * payment they apply to.
     */
    @GET("v1/payments/online/giftcard")
    suspend fun getGiftCard(
        @Query("onlinePaymentId") onlinePaymentId: String,
        @Query("code") code: String,
        @Query("pin") pin: String
    ): GiftCardData

    /**
     * Each entry of the filter map becomes its own query parameter, next to offset, limit, sort
     * and query. Because sort and query are non-null, every call sends both.
     */
    @GET("v1/products")
    suspend fun getProducts(
        @Header("region") region: String,
        @Header("channel") channel: String,
        @Header("locale") locale: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @QueryMap filter: Map<String, String>,
        @Query("sort") sort: String,
        @Query("query") query: String
    ): ProductListResultData

    /**
     * A POST with no body: every input travels in headers and the query string. A null isSale
     * leaves out that parameter.
     */
    @POST("v1/products/filter")
    suspend fun getFilteredProducts(
        @Header("region") region: String,
        @Header("channel") channel: String,
        @Header("locale") locale: String,
        @QueryMap filter: Map<String, String>,
        @Query("query") query: String,
        @Query("isSale") isSale: Boolean?
    ): List<BaseFilter>

    /**
     * The only catalog call on the v2 path. It depends only on the three context headers.
     */
    @GET("v2/products/available-sorts")
    suspend fun getAvailableSorts(
        @Header("region") region: String,
        @Header("channel") channel: String,
        @Header("locale") locale: String
    ): List<Sort>

    /**
     * parentId is required. includeSubsections and isSale are nullable and left out when null, so
     * a call may send parent-id alone.
     */
    @GET("v1/categories/tree")
    suspend fun getCategoryTree(
        @Header("region") region: String,
        @Header("channel") channel: String,
        @Header("locale") locale: String,
        @Query("parent-id") parentId: String,
        @Query("include-subsections") includeSubsections: Boolean?,
        @Query("isSale") isSale: Boolean?
    ): List<CategoryFull>

    /**
     * This call and the other collection calls all page with offset and limit and return
     * CollectionData. They differ only in path and in whether they need an offerId or source.
     */
    @GET("v1/collections/popular")
    suspend fun getPopularCollection(
        @Header("region") region: String,
        @Header("channel") channel: String,
        @Header("locale") locale: String,
        @Query("source") source: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): CollectionData

    @GET("v1/collections/gifts")
    suspend fun getGifts(
        @Header("region") region: String,
        @Header("channel") channel: String,
        @Header("locale") locale: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): CollectionData

    @GET("v1/collections/accessories/{offerId}")
    suspend fun getAccessoriesCollection(
        @Header("region") region: String,
        @Header("channel") channel: String,
        @Header("locale") locale: String,
        @Path("offerId") offerId: String,
        @Query("source") source: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): CollectionData

    @GET("v1/collections/similar/{offerId}")
    suspend fun getSimilarCollection(
        @Header("region") region: String,
        @Header("channel") channel: String,
        @Header("locale") locale: String,
        @Path("offerId") offerId: String,
        @Query("source") source: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): CollectionData

    /**
     * Reading and recording viewed products share one path and differ by method. This GET pages
     * the history.
     */
    @GET("v1/viewed")
    suspend fun getViewedProducts(
        @Header("region") region: String,
        @Header("channel") channel: String,
        @Header("locale") locale: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): CollectionData

    /**
     * The user id is sent as fuserId, without the hyphen the cart calls use for the same kind of
     * id.
     */
    @POST("v1/viewed")
    suspend fun addViewedProduct(
        @Header("region") region: String,
        @Header("channel") channel: String,
        @Header("locale") locale: String,
        @Query("productId") productId: String,
        @Query("fuserId") fuserId: Int
    ): Response<Unit>

    /**
     * Sends only the locale header, with product and section ids as required query parameters.
     */
    @GET("v1/sizeGrid")
    suspend fun getSizeGrid(
        @Header("locale") locale: String,
        @Query("productId") productId: String,
        @Query("sectionId") sectionId: String
    ): SizeGrid

    /**
     * A failed lookup throws, so callers never receive a partial ProductDetail.
     */
    @GET("v1/products/{productId}")
    suspend fun getProductDetail(
        @Header("region") region: String,
        @Header("channel") channel: String,
        @Header("locale") locale: String,
        @Path("productId") productId: String
    ): ProductDetail

    /**
     * Loyalty calls take only the Int userId and send no context headers. The history variant adds
     * offset and limit paging.
     */
    @GET("v1/loyalty/balance")
    suspend fun getLoyaltyBalance(@Query("userId") userId: Int): LoyaltyBalance

    @GET("v1/loyalty/history")
    suspend fun getLoyaltyHistory(
        @Query("userId") userId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): LoyaltyHistory

    /**
     * Paged like the catalog calls, but scoped to one productId, with a required sort string.
     */
    @GET("v1/offers")
    suspend fun getOffers(
        @Header("region") region: String,
        @Header("channel") channel: String,
        @Header("locale") locale: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("productId") productId: String,
        @Query("sort") sort: String
    ): List<OfferItemWithPrice>

    @GET("v1/pages/{pageCode}")
    suspend fun getContentPage(
        @Header("region") region: String,
        @Header("channel") channel: String,
        @Header("locale") locale: String,
        @Path("pageCode") pageCode: String
    ): ContentPageData

    /**
     * Unlike getPickups, this call sends cartId as a query parameter.
     */
    @GET("v1/deliveries")
    suspend fun getCheckoutDeliveryInfo(
        @Header("region") region: String,
        @Header("channel") channel: String,
        @Header("locale") locale: String,
        @Query("cartId") cartId: String,
        @Query("postalCode") postalCode: String
    ): CheckoutDeliveryShortInfo

    /**
     * Delivery for a single offer: the offerId is a path segment and the destination is given by
     * postal code.
     */
    @GET("v1/deliveries/offer/{offerId}")
    suspend fun getDeliveryForOffer(
        @Header("region") region: String,
        @Header("channel") channel: String,
        @Header("locale") locale: String,
        @Path("offerId") offerId: String,
        @Query("postalCode") postalCode: String
    ): DeliveryShortInfo

    /**
     * The main-page content calls take only the three context headers, and each returns a list or
     * block model.
     */
    @GET("v1/content/main/banner")
    suspend fun getMainBanners(
        @Header("region") region: String,
        @Header("channel") channel: String,
        @Header("locale") locale: String
    ): List<MainPageBanner>

    @GET("v1/content/main/horizontal-cards")
    suspend fun getHorizontalCards(
        @Header("region") region: String,
        @Header("channel") channel: String,
        @Header("locale") locale: String
    ): List<MainPageContentBlock>

    @GET("v1/content/main/utp-cards")
    suspend fun getMainUtpCards(
        @Header("region") region: String,
        @Header("channel") channel: String,
        @Header("locale") locale: String
    ): List<MainPageUtpContentBlock>

    /**
     * cartId, productId and offerId are sent as headers here, not query parameters, and each one
     * is left out when null. So one call can be scoped to a cart, a product or an offer.
     */
    @GET("v1/deliveries/pickups")
    suspend fun getPickups(
        @Header("region") region: String,
        @Header("channel") channel: String,
        @Header("locale") locale: String,
        @Header("cartId") cartId: String? = null,
        @Query("postalCode") postalCode: String,
        @Header("productId") productId: String? = null,
        @Header("offerId") offerId: String? = null
    ): PickupsInfo

    /**
     * Only cartId is nullable, and a null leaves it out of the query. The user, postal code,
     * address, delivery type code and pickup id are always sent.
     */
    @GET("v1/deliveries/splitOrder")
    suspend fun getSplitOrder(
        @Header("region") region: String,
        @Header("channel") channel: String,
        @Header("locale") locale: String,
        @Query("cartId") cartId: String?,
        @Query("fuser-id") userId: Int,
        @Query("postalCode") postalCode: String,
        @Query("address") address: String,
        @Query("deliveryTypeCode") deliveryType: String,
        @Query("pickupId") pickupId: String
    ): DeliverySplitInfo

    /**
     * Availability is keyed the same way as the other cart calls, by the cartId path and the
     * fuser-id query.
     */
    @GET("v1/cart/{cartId}/availability")
    suspend fun getCartAvailability(
        @Header("region") region: String,
        @Header("channel") channel: String,
        @Header("locale") locale: String,
        @Path("cartId") cartId: String,
        @Query("fuser-id") userId: Int
    ): CartAvailability

    /**
     * Lists the pickups the user has ordered from, sending both userId and postalCode as query
     * parameters.
     */
    @GET("v1/deliveries/pickups/ordered")
    suspend fun getOrderedPickups(
        @Header("region") region: String,
        @Header("channel") channel: String,
        @Header("locale") locale: String,
        @Query("postalCode") postalCode: String,
        @Query("userId") userId: Int
    ): PickupsInfo

    /**
     * Retrofit repeats serviceCategoryId once for each list element. A null or empty list sends
     * none, and a null withReturn leaves that flag out.
     */
    @GET("v1/stores")
    suspend fun getStores(
        @Header("region") region: String,
        @Header("channel") channel: String,
        @Header("locale") locale: String,
        @Query("postalCode") postalCode: String,
        @Query("serviceCategoryId") serviceCategoryId: List<String>? = null,
        @Query("withReturn") withReturn: Boolean? = null
    ): StoreList

    /**
     * The ConfirmDeliveryRequestParams go in the body. The plain String body is the only result.
     */
    @POST("v1/deliveries/confirmDelivery")
    suspend fun confirmDelivery(
        @Header("region") region: String,
        @Header("channel") channel: String,
        @Header("locale") locale: String,
        @Body confirmDelivery: ConfirmDeliveryRequestParams
    ): String

    /**
     * Creating an order throws on a non-2xx status, so callers only ever see a complete
     * CheckoutOrderResponseData.
     */
    @POST("v1/orders")
    suspend fun createOrder(@Body order: CheckoutOrderRequestData): CheckoutOrderResponseData

    /**
     * Order cancellation and shipment cancellation use the same CancelOrderRequest body, and both
     * return only a status.
     */
    @PUT("v1/orders/{orderId}/cancel")
    suspend fun cancelOrder(@Path("orderId") orderId: String, @Body cancelParams: CancelOrderRequest): Response<Unit>

    /**
     * The return request goes in the body, and the String body is the result. The reasons list
     * comes from a separate GET.
     */
    @POST("v1/returns")
    suspend fun createReturn(@Body returnRequest: ReturnRequest): String

    @GET("v1/returns/reasons")
    suspend fun getReturnReasons(): List<ReturnReasonsItem>

    /**
     * Lists the returns of one order, paged by offset and limit.
     */
    @GET("v1/returns")
    suspend fun getReturns(
        @Query("orderId") orderId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): ReturnResponse

    /**
     * Tracking is keyed by shipmentId, not order id.
     */
    @GET("v1/orders/trackorder")
    suspend fun trackOrder(@Query("shipmentId") shipmentId: String): TrackOrderResult

    @PUT("v1/shipments/{shipmentId}/cancel")
    suspend fun cancelShipment(@Path("shipmentId") shipmentId: String, @Body cancelParams: CancelOrderRequest): Response<Unit>

    /**
     * Sends region and locale but no channel. limit comes before offset here, unlike the other
     * paged calls, so positional callers must keep this order.
     */
    @GET("v1/reviews/product/{product-id}")
    suspend fun getProductReviews(
        @Header("region") region: String,
        @Header("locale") locale: String,
        @Path("product-id") productId: String,
        @QueryMap filter: Map<String, String>,
        @Query("sort") sort: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): ReviewList

    /**
     * The region goes in the query string here, not in the region header that other calls use.
     */
    @PATCH("v1/reserves/{fuserId}/changeRegion")
    suspend fun changeReserveRegion(@Path("fuserId") fuserId: Int, @Query("region") region: String): Response<Unit>

    /**
     * Sends only the three context headers and returns a single Notification.
     */
    @GET("v1/content/notifications")
    suspend fun getNotifications(
        @Header("region") region: String,
        @Header("channel") channel: String,
        @Header("locale") locale: String
    ): Notification

    @GET("v1/content/main/sports")
    suspend fun getSportsBlock(
        @Header("region") region: String,
        @Header("channel") channel: String,
        @Header("locale") locale: String
    ): SportsBlock

    @GET("v1/content/main/ageGroup")
    suspend fun getAgeGroups(
        @Header("region") region: String,
        @Header("channel") channel: String,
        @Header("locale") locale: String
    ): List<AgeGroup>

    /**
     * Retrofit percent-encodes the url argument as one query value, so its own ? and & characters
     * do not split into separate parameters.
     */
    @GET("v2/utils/urlToParams")
    suspend fun parseUrlToParams(
        @Header("region") region: String,
        @Header("channel") channel: String,
        @Header("locale") locale: String,
        @Query("url") url: String
    ): ApiParamsV2
}
