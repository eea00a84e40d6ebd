/*
 * Describes one returned product inside ReturnRequest.refundProducts: which item, how many units
 * and why. Every field is nullable and defaults to null when absent from JSON.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReturnRequestRefundProductItem(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "article")
    val article: String? = null,
    @Json(name = "refundReasonId")
    val refundReasonId: String? = null,
    @Json(name = "refundQuantity")
    val refundQuantity: Int? = null,
    @Json(name = "refundReason")
    val refundReason: String? = null
)
