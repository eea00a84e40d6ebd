/*
 * Holds one payment transaction record from JSON; all five properties are nullable and default to
 * null, and paidSum is a boxed Float.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentTransaction(
    @Json(name = "type") val type: String? = null,
    @Json(name = "transactionId") val transactionId: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "date") val date: String? = null,
    @Json(name = "paidSum") val paidSum: Float? = null
)
