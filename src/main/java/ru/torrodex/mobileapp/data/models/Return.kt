/*
 * Holds one return record as Moshi parses it from JSON, including its status history, refunded
 * products and bank details. Every field is nullable and defaults to null, so a key missing from
 * the payload leaves its property null instead of failing the parse.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With codegen, Moshi builds this class's adapter at compile time rather than by reflection.
 */
@JsonClass(generateAdapter = true)
data class Return(
    @Json(name = "returnId") val returnId: String? = null,
    @Json(name = "statusEReturn") val statusEReturn: String? = null,
    @Json(name = "returnTrackNumber") val returnTrackNumber: String? = null,
    @Json(name = "date") val date: String? = null,
    @Json(name = "sum") val sum: Float? = null,
    @Json(name = "paymentType") val paymentType: String? = null,
    @Json(name = "userId") val userId: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "orderId") val orderId: String? = null,
    @Json(name = "atolRefundBill") val atolRefundBill: String? = null,
    @Json(name = "statusHistory") val statusHistory: List<ReturnStatusItem>? = null,
    @Json(name = "refundProducts") val refundProducts: List<ReturnRequestRefundProductItem>? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "shipmentId") val shipmentId: String? = null,
    @Json(name = "bik") val bik: String? = null,
    @Json(name = "bankName") val bankName: String? = null,
    @Json(name = "billNumber") val billNumber: String? = null,
    @Json(name = "billOwnerName") val billOwnerName: String? = null,
    @Json(name = "pointOfReturn") val pointOfReturn: String? = null,
) {

    enum class Type(val value: String) {
        @Json(name = "customer")
        customer("customer"),

        @Json(name = "shipper")
        shipper("shipper");
    }

}
