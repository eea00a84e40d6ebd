/*
 * Request input naming an online payment and the optional gift cards applied to it.
 */
package ru.torrodex.mobileapp.data.dto.payments

data class OnlinePaymentRequestParams(
    val onlinePaymentId: String?,
    val giftCards: List<OnlinePaymentRequestParamsGiftCards>?,
)
