/*
 * Pairs an online payment identifier with the gift cards applied to it, which may be null.
 */
package ru.torrodex.mobileapp.domain.models.payments

data class OnlinePaymentRequestParams(
    val onlinePaymentId: String,
    val giftCards: List<OnlinePaymentRequestParamsGiftCards>?
)
