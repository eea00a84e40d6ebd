package ru.torrodex.mobileapp.data.dto.delivery

import com.squareup.moshi.Json

/**
 * The store chosen for pickup.
 */
data class PickupInStoreDeliveryRequestData(
    @Json(name = "storeId") val storeId: String
)
