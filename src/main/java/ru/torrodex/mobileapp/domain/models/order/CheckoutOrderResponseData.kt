/*
 * Holds a checkout result: the order id and any online payment info, both nullable.
 */
package ru.torrodex.mobileapp.domain.models.order

import ru.torrodex.mobileapp.domain.models.payments.OnlinePaymentResponseData

/**
 * orderId defaults to null, but onlinePaymentInfo has no default and must always be given.
 */
data class CheckoutOrderResponseData(
	var orderId: String? = null,
	var onlinePaymentInfo: OnlinePaymentResponseData?
)
