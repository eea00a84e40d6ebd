/*
 * Holds a return request that is sent and received as JSON, with order and shipment ids, bank and
 * card fields, the return point and the list of products being returned. Every property is
 * nullable and defaults to null, except status, which defaults to "CREATED" when its key is
 * absent.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReturnRequest(
    @Json(name = "oldOms")
    val oldOms: Boolean? = null,
    @Json(name = "userId")
    val userId: String? = null,
    @Json(name = "orderId")
    val orderId: String? = null,
    @Json(name = "status")
    val status: String? = "CREATED",
    @Json(name = "type")
    val type: String? = null,
    @Json(name = "shipmentId")
    val shipmentId: String? = null,
    @Json(name = "bik")
    val bik: String? = null,
    @Json(name = "bankName")
    val bankName: String? = null,
    @Json(name = "billNumber")
    val billNumber: String? = null,
    @Json(name = "cardNumber")
    val cardNumber: String? = null,
    @Json(name = "billOwnerName")
    val billOwnerName: String? = null,
    @Json(name = "pointOfReturn")
    val pointOfReturn: String? = null,
    @Json(name = "refundProducts")
    val refundProducts: List<ReturnRequestRefundProductItem>? = null
) {

    enum class Type(val value: String) {
        @Json(name = "customer")
        customer("customer"),
        @Json(name = "shipper")
        shipper("shipper")
    }
}
