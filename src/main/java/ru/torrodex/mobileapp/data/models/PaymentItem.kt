/*
 * Holds one payment option mapped to JSON; every property is nullable and defaults to null, so any
 * key may be missing.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentItem(
    @Json(name = "id") val id: String? = null,
    @Json(name = "code") val code: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "disabled") val disabled: Boolean? = null,
    @Json(name = "selected") val selected: Boolean? = null,
    @Json(name = "isGiftCardPayment") val isGiftCardPayment: Boolean? = null,
    @Json(name = "onlinePaymentId") val onlinePaymentId: String? = null
)
