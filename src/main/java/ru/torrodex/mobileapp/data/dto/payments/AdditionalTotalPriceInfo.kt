package ru.torrodex.mobileapp.data.dto.payments

import app.util.check.Json
import app.util.check.JsonClass

/**
 * All three amounts are nullable with no defaults, so a missing key simply yields null.
 */
@JsonClass(generateAdapter = true)
data class AdditionalTotalPriceInfo(
    @Json(name = "vatAmount") val vatAmount: Float?,
    @Json(name = "discountAmount") val discountAmount: Float?,
    @Json(name = "totalAmountWithoutVat") val totalAmountWithoutVat: Float?
)
