/*
 * Payment response pairing optional online form data with optional gift card results.
 */
package ru.torrodex.mobileapp.data.dto.payments

data class OnlinePaymentResponseData(
    val onlinePaymentData: OnlinePaymentData?,
    val giftCardPaymentsResult: GiftCardPaymentsResult?,
)
