/*
 * Data for Moshi JSON conversion in which only shipment_id is required. The other six keys default
 * to null when absent. @JsonClass has Moshi use a generated adapter that maps these @Json names.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderTwistShippingGroupRequest(
    @Json(name = "shipment_id")
    val shipmentId: String,
    @Json(name = "sender")
    val sender: String? = null,
    @Json(name = "ztypetiers")
    val ztypetiers: String? = null,
    @Json(name = "creation_datetime")
    val creationDatetime: String? = null,
    @Json(name = "shipping_group_id")
    val shippingGroupId: String? = null,
    @Json(name = "loading_datetime")
    val loadingDatetime: String? = null,
    @Json(name = "parcels")
    val parcels: List<OrderTwistShippingGroupRequestParcel>? = null,
)
