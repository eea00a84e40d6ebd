/*
 * Holds an order's delivery details, with fields for both pickup and courier orders. It turns the
 * raw delivery type code into a readable Russian label.
 */
package ru.torrodex.mobileapp.domain.models.order

import ru.torrodex.mobileapp.domain.models.delivery.Address
import ru.torrodex.mobileapp.domain.models.delivery.PickupInfo

data class OrderDelivery(

        var deliveryTypeCode: String? = null,

        var deliveryZoneId: String? = null,

        var address: Address? = null,

        var pickup: PickupInfo? = null,

        var pickupType: String? = null,

        var recipientName: String? = null,

        var recipientSurname: String? = null,

        var recipientPhone: String? = null,

        var comment: String? = null
) {
    /**
     * This is declared in the class body, so it stays out of equals, hashCode, copy and
     * componentN.
     */
    val deliveryTypeTranslation: Map<String, String> = mapOf(
        "pickup" to "Самовывоз",
        "courier" to "Доставка курьером"
    )

    /**
     * Looked up on each read; a null or unknown code such as "post" gives "-".
     */
    val deliveryType: String
        get() = deliveryTypeTranslation[deliveryTypeCode] ?: "-"
}
