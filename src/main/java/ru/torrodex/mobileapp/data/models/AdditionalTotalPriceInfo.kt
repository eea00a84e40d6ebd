/*
 * Holds optional price breakdown amounts (VAT, discount and the total without VAT) as nullable
 * floats that default to null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdditionalTotalPriceInfo(
        @Json(name = "vatAmount")
        val vatAmount: Float? = null,
        @Json(name = "discountAmount")
        val discountAmount: Float? = null,
        @Json(name = "totalAmountWithoutVat")
        val totalAmountWithoutVat: Float? = null
)
