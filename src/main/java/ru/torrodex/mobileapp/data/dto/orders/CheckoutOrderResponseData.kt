/*
 * Checkout response, mapped from JSON by Moshi, with an optional order id and optional
 * online-payment details.
 */
package ru.torrodex.mobileapp.data.dto.orders

import com.squareup.moshi.Json
import ru.torrodex.mobileapp.data.dto.payments.OnlinePaymentResponseData

data class CheckoutOrderResponseData(
        @Json(name = "orderId") val orderId: String? = null,
        @Json(name = "onlinePaymentInfo") val onlinePaymentInfo: OnlinePaymentResponseData?,
)
