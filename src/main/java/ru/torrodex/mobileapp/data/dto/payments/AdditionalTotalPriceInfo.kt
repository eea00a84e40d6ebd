/*
 * Holds the optional VAT, discount and pre-VAT total amounts of a payment total; any of them may
 * be null.
 */
package ru.torrodex.mobileapp.data.dto.payments

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdditionalTotalPriceInfo(
    @Json(name = "vatAmount") val vatAmount: Float?,
    @Json(name = "discountAmount") val discountAmount: Float?,
    @Json(name = "totalAmountWithoutVat") val totalAmountWithoutVat: Float?
)
