/*
 * Holds a gift card's payment id, number and sum, all required, plus an optional pin that defaults
 * to null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftCardInfo(
    @Json(name = "onlinePaymentId") val onlinePaymentId: String,
    @Json(name = "number") val number: String,
    @Json(name = "sum") val sum: Float,
    @Json(name = "pin") val pin: String? = null
)
