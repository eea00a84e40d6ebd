/*
 * Checkout response with the new order id and online payment details, both null if omitted.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckoutOrderResponseData(
    @Json(name = "orderId") val orderId: String? = null,
    @Json(name = "onlinePaymentInfo") val onlinePaymentInfo: OnlinePaymentResponseData? = null
)
