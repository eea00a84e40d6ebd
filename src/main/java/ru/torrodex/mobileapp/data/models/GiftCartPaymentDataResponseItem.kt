/*
 * Holds one payment result entry: card number, result flag, info text and transaction id, each
 * nullable and defaulting to null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftCartPaymentDataResponseItem(
    @Json(name = "number") val number: String? = null,
    @Json(name = "result") val result: Boolean? = null,
    @Json(name = "info") val info: String? = null,
    @Json(name = "transactionId") val transactionId: String? = null,
)
