/*
 * Carries a return's order and shipment ids, refunded products, bank or card details and return
 * point, all nullable.
 */
package ru.torrodex.mobileapp.domain.models.returns

data class ReturnRequest(
    val oldOms: Boolean? = null,
    val type: String? = null,
    val userId: String? = null,
    val orderId: String? = null,
    val shipmentId: String? = null,
    val status: String? = "CREATED",
    val refundProducts: List<ReturnRequestRefundProductItem>? = null,
    val bik: String? = null,
    val bankName: String? = null,
    val billNumber: String? = null,
    val cardNumber: String? = null,
    val billOwnerName: String? = null,
    val pointOfReturn: String? = null
)
