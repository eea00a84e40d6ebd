/*
 * Online payment result whose payment data and gift card results may both be null.
 */
package ru.torrodex.mobileapp.domain.models.payments

data class OnlinePaymentResponseData(
    val onlinePaymentData: OnlinePaymentData?,
    val giftCardPaymentsResult: List<GiftCardPaymentsResult>?
)
