/*
 * Describes the request that starts an online payment, with an optional error message.
 */
package ru.torrodex.mobileapp.domain.models.payments

data class OnlinePaymentData(
    val url: String,
    val method: String,
    val contentType: String,
    val formData: OnlinePaymentFormData,
    val errorMessage: String?
)
