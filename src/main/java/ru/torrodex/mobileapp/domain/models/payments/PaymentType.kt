/*
 * Payment kinds that PaymentItem derives; None marks an unrecognized code.
 */
package ru.torrodex.mobileapp.domain.models.payments

enum class PaymentType {
    CreditCard,
    GiftCard,
    Cash,
    None
}
