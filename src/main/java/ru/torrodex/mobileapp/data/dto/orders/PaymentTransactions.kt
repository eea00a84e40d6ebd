/*
 * Holds one payment transaction decoded by Moshi; every field is nullable and defaults to null, so
 * partial JSON still parses.
 */
package ru.torrodex.mobileapp.data.dto.orders

import com.squareup.moshi.Json

data class PaymentTransactions(
    @Json(name = "type") val type: String? = null,
    @Json(name = "transactionId") val transactionId: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "date") val date: String? = null,
    @Json(name = "paidSum") val paidSum: Float? = null
)
