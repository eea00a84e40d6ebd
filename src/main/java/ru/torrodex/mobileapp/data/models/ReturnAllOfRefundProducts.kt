/*
 * Describes one refunded product line as nine optional properties read from JSON; the Kotlin name
 * propertySize carries the JSON key size, and media and price nest other model types.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReturnAllOfRefundProducts(

    @Json(name = "id") val id: String? = null,
    @Json(name = "refundReason") val refundReason: String? = null,
    @Json(name = "article") val article: String? = null,
    @Json(name = "refundReasonId") val refundReasonId: String? = null,
    @Json(name = "refundQuantity") val refundQuantity: Float? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "media") val media: MediaFormat? = null,
    @Json(name = "size") val propertySize: String? = null,
    @Json(name = "price") val price: Price? = null
)
