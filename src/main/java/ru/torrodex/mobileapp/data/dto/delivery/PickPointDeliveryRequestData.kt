package ru.torrodex.mobileapp.data.dto.delivery

import com.squareup.moshi.Json

/**
 * The pick point chosen for pickup.
 */
data class PickPointDeliveryRequestData(
    @Json(name = "pickPointId") val pickPointId: String
)
