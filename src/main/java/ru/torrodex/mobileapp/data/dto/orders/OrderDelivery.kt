/*
 * Models the delivery part of an order read from JSON by Moshi, with every field nullable, and
 * turns the raw delivery type code into a display label.
 */
package ru.torrodex.mobileapp.data.dto.orders

import com.squareup.moshi.Json
import ru.torrodex.mobileapp.data.dto.addresses.Address
import ru.torrodex.mobileapp.data.dto.delivery.PickupInfo

data class OrderDelivery(
    @Json(name = "deliveryTypeCode") val deliveryTypeCode: String? = null,
    @Json(name = "deliveryZoneId") val deliveryZoneId: String? = null,
    @Json(name = "address") val address: Address? = null,
    @Json(name = "pickup") val pickup: PickupInfo? = null,
    @Json(name = "pickupType") val pickupType: String? = null,
    @Json(name = "recipientName") val recipientName: String? = null,
    @Json(name = "recipientSurname") val recipientSurname: String? = null,
    @Json(name = "recipientPhone") val recipientPhone: String? = null,
    @Json(name = "comment") val comment: String? = null
) {

    /**
     * Maps the pickup and courier codes to Russian display labels; declared in the class body, so
     * it takes no part in equals, hashCode, copy or toString.
     */
    private val deliveryTypeTranslation = mapOf("pickup" to "Самовывоз", "courier" to "Доставка курьером")

    /**
     * Looks deliveryTypeCode up in the map, so a null or unlisted code such as "post" gives "-".
     */
    val deliveryType: String
        get() = deliveryTypeTranslation[deliveryTypeCode] ?: "-"

}
