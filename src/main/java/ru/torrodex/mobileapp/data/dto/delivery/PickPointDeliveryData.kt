package ru.torrodex.mobileapp.data.dto.delivery

import com.squareup.moshi.Json

/**
 * Pickup at a pick point as a delivery option. Every field defaults to null.
 */
data class PickPointDeliveryData(
    @Json(name = "id") val id: String? = null,
    @Json(name = "code") val code: String? = null,
    @Json(name = "disabled") val disabled: Boolean? = null,
    @Json(name = "selected") val selected: Boolean? = null
)
