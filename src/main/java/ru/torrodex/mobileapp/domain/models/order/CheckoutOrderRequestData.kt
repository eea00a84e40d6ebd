/*
 * Bundles the mutable values sent to check out an order; onlinePayment is nullable but has no
 * default, so callers must pass it, even as null.
 */
package ru.torrodex.mobileapp.domain.models.order

import ru.torrodex.mobileapp.domain.models.payments.OnlinePaymentRequestParams

data class CheckoutOrderRequestData(
	var userId: Int,
	var orderId: String,
	var payment: String,
	var region: String,
	var onlinePayment: OnlinePaymentRequestParams?
)
