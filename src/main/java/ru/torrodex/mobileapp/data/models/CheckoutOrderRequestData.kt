/*
 * Request body for checking out a new order: four required strings, plus online payment parameters
 * that default to null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckoutOrderRequestData(
    @Json(name = "newOrderId") val newOrderId: String,
    @Json(name = "payment") val payment: String,
    @Json(name = "channel") val channel: String,
    @Json(name = "region") val region: String,
    @Json(name = "onlinePayment") val onlinePayment: OnlinePaymentRequestParams? = null
)
