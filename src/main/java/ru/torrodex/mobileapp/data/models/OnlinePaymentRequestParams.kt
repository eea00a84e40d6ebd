/*
 * Request body carrying a required online payment id and an optional gift card list that defaults
 * to null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnlinePaymentRequestParams(
    @Json(name = "onlinePaymentId")
    val onlinePaymentId: String,
    @Json(name = "giftCards")
    val giftCards: List<GiftCardInfo>? = null

)
