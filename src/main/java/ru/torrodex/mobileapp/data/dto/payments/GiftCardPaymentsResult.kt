/*
 * Holds the outcome of one gift card payment: the card number, a success flag, an info string and
 * a transaction id.
 */
package ru.torrodex.mobileapp.data.dto.payments

data class GiftCardPaymentsResult(
    val number: String,
    val result: Boolean,
    val info: String,
    val transactionId: String
)
