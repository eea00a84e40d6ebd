/*
 * Holds one return record as twelve optional properties, each bound to the JSON key of the same
 * name; a key that is absent or set to JSON null leaves its property null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * With generateAdapter set, Moshi uses ReturnAllOfJsonAdapter for this class, so adding or
 * reordering properties means updating that adapter's options, mask bits and constructor
 * signature.
 */
@JsonClass(generateAdapter = true)
data class ReturnAllOf(

    @Json(name = "returnId") val returnId: String? = null,
    @Json(name = "statusEReturn") val statusEReturn: String? = null,
    @Json(name = "returnTrackNumber") val returnTrackNumber: String? = null,
    @Json(name = "date") val date: OffsetDateTime? = null,
    @Json(name = "sum") val sum: Float? = null,
    @Json(name = "paymentType") val paymentType: String? = null,
    @Json(name = "userId") val userId: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "orderId") val orderId: String? = null,
    @Json(name = "atolRefundBill") val atolRefundBill: String? = null,
    @Json(name = "statusHistory") val statusHistory: List<ReturnStatusItem>? = null,
    @Json(name = "refundProducts") val refundProducts: List<ReturnAllOfRefundProducts>? = null
)
