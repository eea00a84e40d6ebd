/*
 * Response payload with optional online payment data and optional gift card payment results, each
 * defaulting to null when absent.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnlinePaymentResponseData(
    @Json(name = "onlinePaymentData")
    val onlinePaymentData: OnlinePaymentDataResponseItem? = null,
    @Json(name = "giftCardPaymentsResult")
    val giftCardPaymentsResult: List<GiftCartPaymentDataResponseItem>? = null
)
