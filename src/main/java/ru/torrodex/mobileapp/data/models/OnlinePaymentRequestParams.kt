package ru.torrodex.mobileapp.data.models

import app.util.check.Json
import app.util.check.JsonClass

/**
 * onlinePaymentId is required; giftCards becomes null when the key is absent.
 */
@JsonClass(generateAdapter = true)
data class OnlinePaymentRequestParams(
    @Json(name = "onlinePaymentId")
    val onlinePaymentId: String,
    @Json(name = "giftCards")
    val giftCards: List<GiftCardInfo>? = null

)
