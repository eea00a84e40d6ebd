/*
 * Describes a JSON object with five required fields (four strings and a list of
 * ShipmentDeliveryDataItem) and nine optional strings, read and written by Moshi through a
 * generated adapter. Each JSON key is the same as its Kotlin property name.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The required properties have no defaults and come first. The nullable ones default to null, so
 * callers and the adapter's defaults constructor can leave them out.
 */
@JsonClass(generateAdapter = true)
data class ConfirmDeliveryRequestParams(

    @Json(name = "cartId")
    val cartId: String,
    @Json(name = "userId")
    val userId: String,
    @Json(name = "fuserId")
    val fuserId: String,
    @Json(name = "deliveryTypeCode")
    val deliveryTypeCode: String,
    @Json(name = "shipmentDeliveryData")
    val shipmentDeliveryData: List<ShipmentDeliveryDataItem>,
    @Json(name = "address")
    val address: String? = null,
    @Json(name = "pickupId")
    val pickupId: String? = null,
    @Json(name = "pickupType")
    val pickupType: String? = null,
    @Json(name = "recipientName")
    val recipientName: String? = null,
    @Json(name = "recipientSurname")
    val recipientSurname: String? = null,
    @Json(name = "recipientPhone")
    val recipientPhone: String? = null,
    @Json(name = "comment")
    val comment: String? = null,
    @Json(name = "ip")
    val ip: String? = null,
    @Json(name = "userAgent")
    val userAgent: String? = null
)
