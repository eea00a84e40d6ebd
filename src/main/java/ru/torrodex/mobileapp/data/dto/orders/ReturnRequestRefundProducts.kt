/*
 * Holds one refunded product line inside a return, decoded by Moshi, with quantity as a nullable
 * Float.
 */
package ru.torrodex.mobileapp.data.dto.orders

import com.squareup.moshi.Json

data class ReturnRequestRefundProducts(
    @Json(name = "id") val id: String? = null,
    @Json(name = "article") val article: String? = null,
    @Json(name = "refundReason") val refundReason: String? = null,
    @Json(name = "refundQuantity") val refundQuantity: Float? = null
)
