/*
 * Holds the payment options and an optional order total, and reports itself empty when there are
 * no payment options, whatever the total holds.
 */
package ru.torrodex.mobileapp.data.dto.payments

import com.squareup.moshi.Json
import app.ui.common.Emptiable

data class PaymentsData(
    @Json(name = "payments")
    val payments: List<PaymentItem> = emptyList(),

    @Json(name = "total")
    val total: OrderTotal? = null
): Emptiable {
    override fun isEmpty(): Boolean =
        payments.isNullOrEmpty()
}
