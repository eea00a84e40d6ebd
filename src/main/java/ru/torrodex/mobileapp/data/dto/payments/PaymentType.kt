/*
 * Lists the payment categories that PaymentItem derives from its gift-card flag and code.
 */
package ru.torrodex.mobileapp.data.dto.payments

enum class PaymentType {
    CreditCard,
    GiftCard,
    Cash,
    None
}
