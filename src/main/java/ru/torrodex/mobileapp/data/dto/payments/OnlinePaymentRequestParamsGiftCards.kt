/*
 * One gift card's number, amount and optional PIN for an online payment.
 */
package ru.torrodex.mobileapp.data.dto.payments

data class OnlinePaymentRequestParamsGiftCards(
    val onlinePaymentId: String,
    val number: String,
    val sum: Int,
    val pin: String?,
)
