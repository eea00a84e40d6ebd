/*
 * Mutable holder that pairs a list of payment items with an optional total.
 */
package ru.torrodex.mobileapp.domain.models.payments

import ru.torrodex.mobileapp.domain.models.cart.MiniCheque

data class PaymentsData(
    var payments: List<PaymentItem> = listOf(),
    var total: MiniCheque? = null
)
