/*
 * Request body, mapped to JSON by Moshi, for checking out an order with the user, payment, region
 * and optional online-payment parameters.
 */
package ru.torrodex.mobileapp.data.dto.orders

import com.squareup.moshi.Json
import ru.torrodex.mobileapp.data.dto.payments.OnlinePaymentRequestParams

data class CheckoutOrderRequestData(
        @Json(name = "userId") val userId: Int,
        @Json(name = "newOrderId") val orderId: String,
        @Json(name = "payment") val payment: String,
        @Json(name = "region") val region: String,
        @Json(name = "onlinePayment") val onlinePayment: OnlinePaymentRequestParams?,
)
