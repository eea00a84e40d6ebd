/*
 * Moshi-mapped payment record of three nullable bill fields; each stays null when its JSON key is
 * missing.
 */
package ru.torrodex.mobileapp.data.dto.orders

import com.squareup.moshi.Json

data class OrderShippingGroupPayment(
    @Json(name = "atolCloseBill") val atolCloseBill: String? = null,
    @Json(name = "atolRefundPrepaymentBill") val atolRefundPrepaymentBill: String? = null,
    @Json(name = "atolRefundPaymentBill") val atolRefundPaymentBill: String? = null
)
