/*
 * Holds one shipment of an order as read by Moshi. Each JSON key maps by its @Json name to a
 * nullable property that defaults to null, so absent keys leave that field null. Besides the raw
 * fields, the one computed property combines deliveryDate and deliverySlot into a display line.
 */
package ru.torrodex.mobileapp.data.dto.orders

import com.squareup.moshi.Json
import java.time.format.DateTimeFormatter
import ru.torrodex.mobileapp.data.dto.addresses.Address
import ru.torrodex.mobileapp.data.dto.cart.CartItem
import ru.torrodex.mobileapp.data.dto.payments.OrderTotal

data class OrderShippingGroup(
    @Json(name = "shipmentId")            val shipmentId: String? = null,
    @Json(name = "shipmentExternalId")    val shipmentExternalId: String? = null,
    @Json(name = "shipmentType")          val shipmentType: String? = null,
    @Json(name = "sapOrderId")            val sapOrderId: String? = null,
    @Json(name = "shipmentStatus")        val shipmentStatus: String? = null,
    @Json(name = "shipmentStatusTitle")   val shipmentStatusTitle: String? = null,
    @Json(name = "shipmentStatusSAP")     val shipmentStatusSAP: String? = null,
    @Json(name = "shipmentStatusTwist")   val shipmentStatusTwist: String? = null,
    @Json(name = "stockCenterId")         val stockCenterId: String? = null,
    @Json(name = "stockCenterType")       val stockCenterType: String? = null,
    @Json(name = "deliveryMethod")        val deliveryMethod: String? = null,
    @Json(name = "deliveryCompany")       val deliveryCompany: String? = null,
    @Json(name = "deliveryDate")          val deliveryDate: String? = null,
    @Json(name = "deliverySlot")          val deliverySlot: String? = null,
    @Json(name = "address")               val address: Address? = null,
    @Json(name = "orderPrice")            val orderPrice: Float? = null,
    @Json(name = "deliveryPrice")         val deliveryPrice: Float? = null,
    @Json(name = "trackingNumber")        val trackingNumber: String? = null,
    @Json(name = "trackingUrl")           val trackingUrl: String? = null,
    @Json(name = "numberOfParcels")       val numberOfParcels: Int? = null,
    @Json(name = "payment")               val payment: OrderShippingGroupPayment? = null,
    @Json(name = "products")              val products: List<CartItem>? = null,
    @Json(name = "lockInfo")              val lockInfo: OrderLockInfo? = null,
    @Json(name = "shipmentTotal")         val shipmentTotal: OrderTotal? = null,
    @Json(name = "weight")                val weight: Float? = null,
    @Json(name = "isAvailableToCancel")   val isAvailableToCancel: Boolean? = null
) {
    // Empty string when the delivery date is missing or cannot be parsed
    val deliveryDateTimeFormatted: String
        get() {
            // Recomputed on every read, since it is a getter with no backing field. Any parse
            // failure, including parse(null) when deliveryDate is absent, lands in the catch
            // below.
            return try {
                // The input must match day.month.year, a literal T, then hours:minutes:seconds
                // exactly, so a value without the time part fails to parse.
                val parser = DateTimeFormatter.ofPattern("dd.MM.yyyy'T'HH:mm:ss")
                // The output keeps only the two-digit day and the full month name. No Locale is
                // given, so the month name follows the device's default locale. The parsed time of
                // day is dropped, and the slot text is appended instead.
                val formatter = DateTimeFormatter.ofPattern("dd MMMM")
                "Дата доставки ${formatter.format(parser.parse(deliveryDate))}, $deliverySlot"
            } catch (e: Exception) {
                ""
            }
        }
}
