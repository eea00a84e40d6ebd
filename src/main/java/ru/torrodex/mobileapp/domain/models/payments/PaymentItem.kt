/*
 * A selectable payment option whose type and online flag are set once in init, so later changes to
 * code or isGiftCardPayment do not change them.
 */
package ru.torrodex.mobileapp.domain.models.payments

data class PaymentItem(
    var id: String,
    var code: String,
    var name: String,
    var description: String? = "",
    var disabled: Boolean,
    var selected: Boolean,
    var isGiftCardPayment: Boolean,
    var onlinePaymentId: String?
) {

    val type: PaymentType
    val isOnline: Boolean

    init {
        // The gift card flag takes priority, so code "online" gives CreditCard only when that flag
        // is false, and any code other than "online" or "offline" gives None.
        type = when {
            isGiftCardPayment -> PaymentType.GiftCard
            !isGiftCardPayment && code == "online" -> PaymentType.CreditCard
            code == "offline" -> PaymentType.Cash
            else -> PaymentType.None
        }
        isOnline = type in listOf(PaymentType.CreditCard, PaymentType.GiftCard)
    }
}
