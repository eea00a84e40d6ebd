/*
 * Holds an order's payment state and transactions, lists the known payment codes with display
 * labels, and formats the paid sum as text.
 */
package ru.torrodex.mobileapp.domain.models.order

data class OrderPayment(

        var paymentId: String? = null,

        var paymentCode: String? = null,

        var paymentName: String? = null,

        var payed: Boolean? = null,

        var paidSum: Float? = null,

        var billUrl: String? = null,

        var paymentTransactions: List<PaymentTransaction>? = null,

        var atolCheckId: String? = null

) {

    enum class PaymentCode(val value: String) {
        offline("Наличными или картой в магазине"),
        online("Онлайн"),
        bill("По счёту")
    }

    /**
     * This replaces the data-class toString. toInt truncates, so 149.9 shows as "149₽", and a null
     * sum gives "".
     */
    override fun toString(): String = if (paidSum != null) "${paidSum!!.toInt()}₽"
    else ""
}
