/*
 * One gift card applied to an online payment: its number, an integer sum and an optional PIN.
 */
package ru.torrodex.mobileapp.domain.models.payments

data class OnlinePaymentRequestParamsGiftCards(
    val onlinePaymentId: String,
    val number: String,
    val sum: Int,
    val pin: String?
)
