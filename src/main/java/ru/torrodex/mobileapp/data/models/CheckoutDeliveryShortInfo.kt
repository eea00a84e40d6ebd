/*
 * Checkout delivery summary with optional pickup and courier details, both null when JSON omits
 * them.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckoutDeliveryShortInfo(
    @Json(name = "pickupDelivery") val pickupDelivery: DeliveryTypeInfo? = null,
    @Json(name = "courierDelivery") val courierDelivery: DeliveryTypeInfo? = null
)
