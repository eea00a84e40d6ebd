/*
 * Holds one return record as an immutable value: its statuses and status history, tracking number,
 * date, sum, payment type, bank details and refunded product lines, with every field nullable and
 * defaulting to null.
 */
package ru.torrodex.mobileapp.domain.models.returns

/**
 * Since every property has a default, any subset can be set by name, and the generated equals and
 * copy cover all nineteen properties.
 */
data class Return(
    val returnId: String? = null,
    val statusEReturn: String? = null,
    val returnTrackNumber: String? = null,
    val date: String? = null,
    val sum: Float? = null,
    val paymentType: String? = null,
    val userId: String? = null,
    val status: String? = null,
    val orderId: String? = null,
    val atolRefundBill: String? = null,
    val statusHistory: List<ReturnStatusItem>? = null,
    val refundProducts: List<ReturnRequestRefundProductItem>? = null,
    val type: String? = null,
    val shipmentId: String? = null,
    val bik: String? = null,
    val bankName: String? = null,
    val billNumber: String? = null,
    val billOwnerName: String? = null,
    val pointOfReturn: String? = null
)
