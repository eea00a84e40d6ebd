/*
 * Outcome of one gift card payment, keyed by card number.
 */
package ru.torrodex.mobileapp.domain.models.payments

data class GiftCardPaymentsResult(
    val number: String,
    val result: Boolean,
    val info: String,
    val transactionId: String
)
