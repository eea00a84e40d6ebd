/*
 * Request body holding a required address and an optional delivery id that defaults to null.
 */
package ru.torrodex.mobileapp.data.dto.delivery

import com.squareup.moshi.Json

data class CourierDeliveryRequestData(
    @Json(name = "address") val address: CourierDeliveryAddress,
    @Json(name = "deliveryId") val deliveryId: String? = null
)
