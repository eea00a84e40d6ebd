/*
 * One order payment as carried in JSON; every field is nullable and defaults to null, so any key
 * may be absent.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderPayment(
    @Json(name = "paymentId") val paymentId: String? = null,
    @Json(name = "paymentCode") val paymentCode: String? = null,
    @Json(name = "paymentName") val paymentName: String? = null,
    @Json(name = "payed") val payed: Boolean? = null,
    @Json(name = "paidSum") val paidSum: Float? = null,
    @Json(name = "billUrl") val billUrl: String? = null,
    @Json(name = "paymentTransactions") val paymentTransactions: List<PaymentTransaction>? = null,
    @Json(name = "atolCheckId") val atolCheckId: String? = null
)
