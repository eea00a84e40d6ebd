/*
 * Holds one order as read from JSON by Moshi, with nested types for customer, delivery, shipping
 * groups, payment, totals and returns. Every property is nullable with a null default, so keys
 * absent from the payload leave the field null rather than failing the parse. The @Json names map
 * each property to its JSON key, and the generated adapter builds the class from them. The single
 * method reformats the creation date for display.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.text.SimpleDateFormat

/**
 * getCreationDateFormatted reads only the leading year-month-day part of creationDate, because
 * DateFormat.parse stops once the pattern is matched and ignores any trailing time text. It
 * rewrites that part as day.month.year with two-digit day and month. A null or unparseable
 * creationDate throws inside runCatching. Both formatters use the device's default locale and time
 * zone.
 */
@JsonClass(generateAdapter = true)
data class Order(

    @Json(name = "id")
    val id: String? = null,
    @Json(name = "orderId")
    val orderId: String? = null,
    @Json(name = "externalOrderId")
    val externalOrderId: String? = null,
    @Json(name = "creationDate")
    val creationDate: String? = null,
    @Json(name = "updateDate")
    val updateDate: String? = null,
    @Json(name = "status")
    val status: String? = null,
    @Json(name = "payed")
    val payed: Boolean? = null,
    @Json(name = "canceled")
    val canceled: Boolean? = null,
    @Json(name = "cancelReason")
    val cancelReason: String? = null,
    @Json(name = "orderType")
    val orderType: String? = null,
    @Json(name = "orderSource")
    val orderSource: String? = null,
    @Json(name = "salesChannel")
    val salesChannel: String? = null,
    @Json(name = "isAvailableToPay")
    val isAvailableToPay: Boolean? = null,
    @Json(name = "customer")
    val customer: OrderCustomer? = null,
    @Json(name = "delivery")
    val delivery: OrderDelivery? = null,
    @Json(name = "shippingGroups")
    val shippingGroups: List<OrderShippingGroup>? = null,
    @Json(name = "payment")
    val payment: OrderPayment? = null,
    @Json(name = "orderTotal")
    val orderTotal: OrderTotal? = null,
    @Json(name = "returns")
    val returns: List<Return>? = null,
    @Json(name = "webAnalytics")
    val webAnalytics: OrderWebAnalyticsRequest? = null,
    @Json(name = "archive")
    val archive: Boolean? = null,
    @Json(name = "isAvailableCommercialOffer")
    val isAvailableCommercialOffer: Boolean? = null,
    @Json(name = "fiscalTransaction")
    val fiscalTransaction: String? = null,
    @Json(name = "isOffline")
    val isOffline: Boolean? = null,
    @Json(name = "isAvailableToCancel")
    val isAvailableToCancel: Boolean? = null
) {

    // Falls back to an empty string if formatting fails
    fun getCreationDateFormatted() =
        runCatching { SimpleDateFormat("dd.MM.yyyy").format(SimpleDateFormat("yyyy-MM-dd").parse(creationDate)) }.getOrElse { "" }
}
