/*
 * Records one payment: type, identifier, status, date and paid sum; all nullable.
 */
package ru.torrodex.mobileapp.domain.models.order

data class PaymentTransaction (
    val type: String? = null,
    val transactionId: String? = null,
    val status: String? = null,
    val date: String? = null,
    val paidSum: Float? = null
)
