/*
 * Immutable Moshi-mapped description of an online payment option, with identifier, gift-card flag,
 * code, name, description and logo, all nullable with null defaults.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnlinePaymentData(
    @Json(name = "id") val id: String? = null,
    @Json(name = "isGiftCardPayment") val isGiftCardPayment: Boolean? = null,
    @Json(name = "code") val code: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "logo") val logo: String? = null
)
