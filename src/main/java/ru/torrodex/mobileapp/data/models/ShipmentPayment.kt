/*
 * Holds three nullable payment bill fields, all defaulting to null; Moshi uses
 * ShipmentPaymentJsonAdapter for it.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShipmentPayment(
    @Json(name = "atolCloseBill")
    val atolCloseBill: String? = null,

    @Json(name = "atolRefundPrepaymentBill")
    val atolRefundPrepaymentBill: String? = null,

    @Json(name = "atolRefundPaymentBills")
    val atolRefundPaymentBills: List<String?>? = null,
)
