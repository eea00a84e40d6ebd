/*
 * Describes one material line in a parcel: an optional SKU, a quantity and a list of traceability
 * entries.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Null defaults let any key be missing.
 */
@JsonClass(generateAdapter = true)
data class OrderTwistShippingGroupRequestParcelMaterial(
    @Json(name = "sku_id") val skuId: String? = null,
    @Json(name = "quantity") val quantity: Int? = null,
    @Json(name = "traceability") val traceability: List<OrderTwistShippingGroupRequestParcelMaterialTraceability>? = null,
)
