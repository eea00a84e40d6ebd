package ru.torrodex.mobileapp.data.dto.orders

import app.util.check.p_2

data class OrderPayment(
    @p_2(name = "paymentId") val paymentId: String? = null,
    @p_2(name = "paymentCode") val paymentCode: PaymentCode? = null,
    @p_2(name = "paymentName") val paymentName: String? = null,
    @p_2(name = "payed") val payed: Boolean? = null,
    @p_2(name = "paidSum") val paidSum: Float? = null,
    @p_2(name = "billUrl") val billUrl: String? = null,
    @p_2(name = "paymentTransactions") val paymentTransactions: List<PaymentTransactions>? = null,
    @p_2(name = "atolCheckId") val atolCheckId: String? = null
) {
    override fun toString(): String {
        // toInt truncates toward zero, so 1299.99 renders as "1299₽"; a null paidSum gives an
        // empty string.
        return paidSum?.let { "${it.toInt()}₽" } ?: ""
    }

    /**
     * value holds a Russian display label, separate from the lowercase name each constant carries.
     */
    enum class PaymentCode(val value: String) {
        @p_2(name = "offline") offline("Наличными или картой в магазине"),
        @p_2(name = "online") online("Онлайн"),
        @p_2(name = "bill") bill("По счёту")
    }
}
