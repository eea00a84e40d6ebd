/*
 * Response model for an order's delivery block: delivery type code, zone, address or pickup
 * details, recipient data and a comment. All of these are nullable and default to null, so any of
 * them may be absent from JSON. It also derives a display label from the type code.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderDelivery(

    @Json(name = "deliveryTypeCode")
    val deliveryTypeCode: String? = null,

    @Json(name = "deliveryZoneId")
    val deliveryZoneId: String? = null,

    @Json(name = "address")
    val address: DeliveryAddress? = null,

    @Json(name = "pickup")
    val pickup: PickupInfo? = null,

    @Json(name = "pickupType")
    val pickupType: String? = null,

    @Json(name = "recipientName")
    val recipientName: String? = null,

    @Json(name = "recipientSurname")
    val recipientSurname: String? = null,

    @Json(name = "recipientPhone")
    val recipientPhone: String? = null,

    @Json(name = "comment")
    val comment: String? = null
) {
    /**
     * This map is built for each instance and is not a constructor parameter, so the generated
     * adapter neither reads nor writes it.
     */
    val deliveryTypeTranslation = mapOf(
        "pickup" to "Самовывоз",
        "courier" to "Доставка курьером"
    )

    /**
     * Unknown or null codes show "-"; for example "courier" gives "Доставка курьером" and
     * "express" gives "-".
     */
    val deliveryType: String
        get() = deliveryTypeCode?.let { deliveryTypeTranslation[it] } ?: "-"
}
