/*
 * Moshi decodes one shipment of an order into this data class, and the single method turns its
 * delivery date and slot into a display label. Every property is nullable with a null default, so
 * keys missing from the JSON decode to null rather than failing.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.format.DateTimeFormatter

@JsonClass(generateAdapter = true)
data class OrderShippingGroup(
    @Json(name = "shipmentId")
    val shipmentId: String? = null,

    @Json(name = "shipmentExternalId")
    val shipmentExternalId: String? = null,

    @Json(name = "shipmentType")
    val shipmentType: String? = null,

    @Json(name = "sapOrderId")
    val sapOrderId: String? = null,

    @Json(name = "shipmentStatus")
    val shipmentStatus: String? = null,

    @Json(name = "shipmentStatusTitle")
    val shipmentStatusTitle: String? = null,

    @Json(name = "shipmentStatusTwist")
    val shipmentStatusTwist: String? = null,

    @Json(name = "shipmentStatusSAP")
    val shipmentStatusSAP: String? = null,

    @Json(name = "stockCenterId")
    val stockCenterId: String? = null,

    @Json(name = "stockCenterType")
    val stockCenterType: String? = null,

    @Json(name = "deliveryMethod")
    val deliveryMethod: String? = null,

    @Json(name = "deliveryCompany")
    val deliveryCompany: String? = null,

    @Json(name = "deliveryDate")
    val deliveryDate: String? = null,

    @Json(name = "deliverySlot")
    val deliverySlot: String? = null,

    @Json(name = "address")
    val address: DeliveryAddress? = null,

    @Json(name = "weight")
    val weight: Float? = null,

    @Json(name = "orderPrice")
    val orderPrice: Float? = null,

    @Json(name = "deliveryPrice")
    val deliveryPrice: Float? = null,

    @Json(name = "trackingNumber")
    val trackingNumber: String? = null,

    @Json(name = "trackingUrl")
    val trackingUrl: String? = null,

    @Json(name = "numberOfParcels")
    val numberOfParcels: Int? = null,

    @Json(name = "payment")
    val payment: ShipmentPayment? = null,

    @Json(name = "products")
    val products: List<CartItem>? = null,

    @Json(name = "lockInfo")
    val lockInfo: OrderLockInfo? = null,

    @Json(name = "shipmentTotal")
    val shipmentTotal: OrderTotal? = null,

    @Json(name = "statusHistory")
    val statusHistory: List<ShipmentStatusItem>? = null,

    @Json(name = "returns")
    val returns: List<Return>? = null,

    @Json(name="isAvailableToCancel")
    val isAvailableToCancel: Boolean? = null,

    @Json(name="comments")
    val comments: List<OrderShippingGroupComment>? = null,

    @Json(name="lastUpdateUid")
    val lastUpdateUid: String? = null,
    @Json(name="lastUpdateStatusUid")
    val lastUpdateStatusUid: String? = null,

){
    // Builds the label from deliveryDate and deliverySlot, returning an empty string whenever the
    // date cannot be read.
    fun getDeliveryDateTimeFormatted(): String {
        try {
            // The input must have a literal T between date and time and no zone, so ISO strings
            // with dashes or an offset fail to parse.
            val inputFmt = DateTimeFormatter.ofPattern("dd.MM.yyyy'T'HH:mm:ss")
            // A null deliveryDate throws here and falls through to the catch.
            val date = inputFmt.parse(deliveryDate!!)
            // MMMM prints the full month name in the default locale, so it follows the device
            // language, not the Russian prefix.
            val outFmt = DateTimeFormatter.ofPattern("dd MMMM")

            // A null deliverySlot is interpolated as the text null.
            return "Дата доставки ${outFmt.format(date)}, $deliverySlot"

        } catch (e: Exception) {
            // Null and malformed dates both yield an empty string, so callers cannot tell them
            // apart.
            return ""
        }
    }
}
