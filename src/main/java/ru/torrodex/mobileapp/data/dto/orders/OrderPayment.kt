/*
 * Moshi-mapped payment record of an order, with every field nullable and defaulting to null, whose
 * text form is the paid sum in rubles.
 */
package ru.torrodex.mobileapp.data.dto.orders

import com.squareup.moshi.Json

data class OrderPayment(
    @Json(name = "paymentId") val paymentId: String? = null,
    @Json(name = "paymentCode") val paymentCode: PaymentCode? = null,
    @Json(name = "paymentName") val paymentName: String? = null,
    @Json(name = "payed") val payed: Boolean? = null,
    @Json(name = "paidSum") val paidSum: Float? = null,
    @Json(name = "billUrl") val billUrl: String? = null,
    @Json(name = "paymentTransactions") val paymentTransactions: List<PaymentTransactions>? = null,
    @Json(name = "atolCheckId") val atolCheckId: String? = null
) {
    override fun toString(): String {
        // toInt truncates toward zero, so 149.9 becomes "149₽"; a null sum gives an empty string.
        return paidSum?.let { "${it.toInt()}₽" } ?: ""
    }

    enum class PaymentCode(val value: String) {
        @Json(name = "offline") offline("Наличными или картой в магазине"),
        @Json(name = "online") online("Онлайн"),
        @Json(name = "bill") bill("По счёту")
    }
}
