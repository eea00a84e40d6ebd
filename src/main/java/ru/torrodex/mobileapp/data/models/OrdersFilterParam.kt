/*
 * Describes the criteria for searching orders as an object Moshi can turn into JSON. Each field is
 * nullable and defaults to null, so a caller fills in only the criteria it needs. The three nested
 * enums hold the fixed string values for payment, delivery and pickup.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates an adapter for this class at build time. Being a data class, a filter can be
 * narrowed with copy(), for example copy(orderId = "...") keeps every other field.
 */
@JsonClass(generateAdapter = true)
data class OrdersFilterParam(
    @Json(name = "userId") val userId: String? = null,
    @Json(name = "customerId") val customerId: String? = null,
    @Json(name = "customerCardNumber") val customerCardNumber: String? = null,
    @Json(name = "customerName") val customerName: String? = null,
    @Json(name = "customerLastName") val customerLastName: String? = null,
    @Json(name = "customerPhone") val customerPhone: String? = null,
    @Json(name = "customerEmail") val customerEmail: String? = null,
    @Json(name = "customerCompanyName") val customerCompanyName: String? = null,
    @Json(name = "customerCompanyINN") val customerCompanyINN: String? = null,
    @Json(name = "customerCompanyKPP") val customerCompanyKPP: String? = null,
    @Json(name = "recipientName") val recipientName: String? = null,
    @Json(name = "recipientPhone") val recipientPhone: String? = null,
    @Json(name = "channel") val channel: String? = null,
    @Json(name = "source") val source: String? = null,
    @Json(name = "paymentType") val paymentType: PaymentType? = null,
    @Json(name = "transactionOnePayPaymentId") val transactionOnePayPaymentId: Int? = null,
    @Json(name = "deliveryType") val deliveryType: DeliveryType? = null,
    @Json(name = "deliveryPickupType") val deliveryPickupType: DeliveryPickupType? = null,
    @Json(name = "deliveryCompany") val deliveryCompany: String? = null,
    @Json(name = "stockCenterId") val stockCenterId: String? = null,
    @Json(name = "trackNumber") val trackNumber: String? = null,
    @Json(name = "relayPointId") val relayPointId: String? = null,
    @Json(name = "orderId") val orderId: String? = null,
    @Json(name = "isWithIssue") val isWithIssue: Boolean? = null,
    @Json(name = "offerArticle") val offerArticle: String? = null,
    @Json(name = "shipmentId") val shipmentId: String? = null
) {
    // Moshi reads and writes each constant by its @Json name. The value property repeats the same
    // string so code can get it without Moshi; changing one means changing the other.
    enum class PaymentType(val value: String) {
        @Json(name = "online")
        online("online"),

        @Json(name = "offline")
        offline("offline"),

        @Json(name = "bill")
        bill("bill")
    }

    // Only these two strings can be sent or read for the delivery type.
    enum class DeliveryType(val value: String) {
        @Json(name = "courier")
        courier("courier"),

        @Json(name = "pickup")
        pickup("pickup")
    }

    // Used as a separate field from the delivery type.
    enum class DeliveryPickupType(val value: String) {
        @Json(name = "pvz")
        pvz("pvz"),

        @Json(name = "shop")
        shop("shop")
    }
}
