/*
 * Wraps a list of PaymentItem and an OrderTotal; either may be absent and then stays null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentsData(
    @Json(name = "payments") val payments: List<PaymentItem>? = null,
    @Json(name = "total") val total: OrderTotal? = null
)
