/*
 * Moshi-mapped model of the delivery options on offer: one optional block per delivery method,
 * plus a cart total.
 */
package ru.torrodex.mobileapp.data.dto.delivery

import com.squareup.moshi.Json
import ru.torrodex.mobileapp.data.dto.cart.CartTotal

/**
 * Every field defaults to null, so absent JSON keys stay null.
 */
data class DeliveriesData(
    @Json(name = "pickupInStoreDelivery") val pickupInStoreDelivery: PickupInStoreDeliveryData? = null,
    @Json(name = "pickPointDelivery") val pickPointDelivery: PickPointDeliveryData? = null,
    @Json(name = "courierDelivery") val courierDelivery: CourierDeliveryData? = null,
    @Json(name = "total") val total: CartTotal? = null,
)
