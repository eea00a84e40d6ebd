/*
 * Moshi-mapped summary with one short-info entry per delivery method; each entry is nullable and
 * stays null when its JSON key is absent.
 */
package ru.torrodex.mobileapp.data.dto.delivery

import com.squareup.moshi.Json
import ru.torrodex.mobileapp.data.models.DeliveryTypeShortInfo

data class DeliveryShortInfo(
    @Json(name = "pickupInStoreDelivery") val pickupInStoreDelivery: DeliveryTypeShortInfo? = null,
    @Json(name = "pickPointDelivery") val pickPointDelivery: DeliveryTypeShortInfo? = null,
    @Json(name = "courierDelivery") val courierDelivery: DeliveryTypeShortInfo? = null,
)
