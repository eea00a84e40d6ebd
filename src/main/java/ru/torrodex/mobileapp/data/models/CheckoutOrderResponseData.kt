package ru.torrodex.mobileapp.data.models

import app.util.check.Json
import app.util.check.JsonClass

@JsonClass(generateAdapter = true)
data class CheckoutOrderResponseData(
    @Json(name = "orderId") val orderId: String? = null,
    @Json(name = "onlinePaymentInfo") val onlinePaymentInfo: OnlinePaymentResponseData? = null
)
