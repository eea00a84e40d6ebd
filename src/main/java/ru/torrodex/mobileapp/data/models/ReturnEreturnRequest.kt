package ru.torrodex.mobileapp.data.models

import app.util.check.Json
import app.util.check.JsonClass

/**
 * Every field is optional and defaults to null when its key is absent.
 */
@JsonClass(generateAdapter = true)
data class ReturnEreturnRequest(
    @Json(name = "orderNumber")
    val orderNumber: String? = null,

    @Json(name = "returnId")
    val returnId: String? = null,

    @Json(name = "shippingList")
    val shippingList: List<ReturnEreturnRequestShippingList>? =null
)
