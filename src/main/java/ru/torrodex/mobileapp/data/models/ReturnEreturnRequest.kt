/*
 * Return request body with an order number, a return id and a shipping list, all nullable and null
 * by default, serialized by a generated Moshi adapter.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReturnEreturnRequest(
    @Json(name = "orderNumber")
    val orderNumber: String? = null,

    @Json(name = "returnId")
    val returnId: String? = null,

    @Json(name = "shippingList")
    val shippingList: List<ReturnEreturnRequestShippingList>? =null
)
