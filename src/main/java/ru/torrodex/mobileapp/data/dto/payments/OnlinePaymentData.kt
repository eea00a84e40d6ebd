/*
 * Describes where and how to submit an online payment form, with an optional error message.
 */
package ru.torrodex.mobileapp.data.dto.payments

data class OnlinePaymentData(
    val url: String,
    val method: String,
    val contentType: String,
    val formData: OnlinePaymentFormData,
    val errorMessage: String?,
)
