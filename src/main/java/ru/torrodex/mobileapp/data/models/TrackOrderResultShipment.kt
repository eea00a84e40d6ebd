/*
 * Holds one shipment's tracking data as Moshi reads it: status, delivery date, tracking and
 * carrier links, a payment flag and a status history. Every property is nullable with a null
 * default, so any field may be absent from the JSON.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrackOrderResultShipment(
        @Json(name = "status")
        val status: String? = null,
        @Json(name = "deliveryDate")
        val deliveryDate: String? = null,
        @Json(name = "trackNumber")
        val trackNumber: String? = null,
        @Json(name = "trackUrl")
        val trackUrl: String? = null,
        @Json(name = "deliveryCompany")
        val deliveryCompany: String? = null,
        @Json(name = "deliveryCompanyUrl")
        val deliveryCompanyUrl: String? = null,
        @Json(name = "needPay")
        val needPay: Boolean? = null,
        @Json(name = "statusHistory")
        val statusHistory: List<TrackOrderStatusItem>? = null
)
