/*
 * Holds one entry of a shipment's status history; both fields are nullable and default to null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrackOrderStatusItem(
        @Json(name = "status")
        val status: String? = null,
        @Json(name = "deliveryDate")
        val deliveryDate: String? = null
)
