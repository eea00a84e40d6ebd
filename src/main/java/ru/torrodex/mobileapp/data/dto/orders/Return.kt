/*
 * Moshi-decoded return record linking user, order and shipment IDs with status, refund sum, bank
 * details and refunded products; every field is nullable and defaults to null.
 */
package ru.torrodex.mobileapp.data.dto.orders

import com.squareup.moshi.Json

data class Return(
    @Json(name = "returnId") val returnId: String? = null,
    @Json(name = "statusEReturn") val statusEReturn: String? = null,
    @Json(name = "returnTrackNumber") val returnTrackNumber: String? = null,
    @Json(name = "date") val date: String? = null,
    @Json(name = "sum") val sum: Float? = null,
    @Json(name = "type") val type: Type? = null,
    @Json(name = "userId") val userId: String? = null,
    @Json(name = "orderId") val orderId: String? = null,
    @Json(name = "shipmentId") val shipmentId: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "bik") val bik: String? = null,
    @Json(name = "bankName") val bankName: String? = null,
    @Json(name = "billNumber") val billNumber: String? = null,
    @Json(name = "billOwnerName") val billOwnerName: String? = null,
    @Json(name = "refundProducts") val refundProducts: List<ReturnRequestRefundProducts>? = null
) {
    /**
     * Each constant's value holds the same string as its JSON name, so value reproduces the wire
     * form.
     */
    enum class Type(val value: String) {
        @Json(name = "\u0441ustomer") customer("\u0441ustomer"),
        @Json(name = "shipper") shipper("shipper")
    }

}
