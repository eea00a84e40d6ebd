/*
 * Describes one refunded product in a return request; only id is required, every other field
 * defaults to null.
 */
package ru.torrodex.mobileapp.domain.models.returns

data class ReturnRequestRefundProductItem(
    val id: String,
    val article: String? = null,
    val refundReason: String? = null,
    val refundReasonId: String? = null,
    val refundQuantity: Int? = null
)
