/*
 * Describes one payment option and derives from its gift-card flag and code a PaymentType and an
 * online flag, both computed once when the object is constructed.
 */
package ru.torrodex.mobileapp.data.dto.payments

import com.squareup.moshi.Json

data class PaymentItem(
    @Json(name = "id")
    val id: String,

    @Json(name = "code")
    val code: String,

    @Json(name = "name")
    val name: String,

    @Json(name = "description")
    val description: String? = "",

    @Json(name = "disabled")
    val disabled: Boolean,

    @Json(name = "selected")
    val selected: Boolean,

    @Json(name = "isGiftCardPayment")
    val isGiftCardPayment: Boolean,

    @Json(name = "onlinePaymentId")
    val onlinePaymentId: String?
) {
    /**
     * The gift-card flag takes priority; otherwise "online" gives CreditCard, "offline" gives
     * Cash, and any other code, compared case-sensitively, gives None.
     */
    val type: PaymentType =
        if (isGiftCardPayment) {
            PaymentType.GiftCard
        } else if (!isGiftCardPayment && code == "online") {
            PaymentType.CreditCard
        } else if (code == "offline") {
            PaymentType.Cash
        } else {
            PaymentType.None
        }

    /**
     * True only for CreditCard and GiftCard, so Cash and None count as offline.
     */
    val isOnline: Boolean = type == PaymentType.CreditCard || type == PaymentType.GiftCard
}
