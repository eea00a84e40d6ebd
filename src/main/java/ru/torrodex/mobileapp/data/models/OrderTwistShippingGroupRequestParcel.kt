/*
 * Holds one parcel of a shipping group request as nullable fields, each mapped to the snake_case
 * JSON key shown beside it.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so any subset of keys can be absent; measurements and the
 * delivery date are kept as unparsed strings.
 */
@JsonClass(generateAdapter = true)
data class OrderTwistShippingGroupRequestParcel(
    @Json(name = "tracking_id") val trackingId: String? = null,
    @Json(name = "carrier_id") val carrierId: String? = null,
    @Json(name = "carrier_method") val carrierMethod: String? = null,
    @Json(name = "delivery_datetime") val deliveryDatetime: String? = null,
    @Json(name = "weight") val weight: String? = null,
    @Json(name = "width") val width: String? = null,
    @Json(name = "length") val length: String? = null,
    @Json(name = "height") val height: String? = null,
    @Json(name = "materials") val materials: List<OrderTwistShippingGroupRequestParcelMaterial>? = null,
)
