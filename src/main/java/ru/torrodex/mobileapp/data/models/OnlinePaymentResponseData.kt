package ru.torrodex.mobileapp.data.models

import app.util.check.Json
import app.util.check.JsonClass

/**
 * Both fields default to null, so an empty JSON object parses.
 */
@JsonClass(generateAdapter = true)
data class OnlinePaymentResponseData(
    @Json(name = "onlinePaymentData")
    val onlinePaymentData: OnlinePaymentDataResponseItem? = null,
    @Json(name = "giftCardPaymentsResult")
    val giftCardPaymentsResult: List<GiftCartPaymentDataResponseItem>? = null
)
