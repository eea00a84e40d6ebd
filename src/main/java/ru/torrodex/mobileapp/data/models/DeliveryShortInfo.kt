/*
 * Groups optional summaries of three delivery methods, each a DeliveryTypeShortInfo that defaults
 * to null when its JSON key is absent.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryShortInfo(
    @Json(name = "pickupInStoreDelivery") val pickupInStoreDelivery: DeliveryTypeShortInfo? = null,
    @Json(name = "pickPointDelivery") val pickPointDelivery: DeliveryTypeShortInfo? = null,
    @Json(name = "courierDelivery") val courierDelivery: DeliveryTypeShortInfo? = null
)
