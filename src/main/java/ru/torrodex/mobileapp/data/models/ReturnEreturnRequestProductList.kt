package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Pairs a product code with its return details. Both are optional and default to null.
 */
@JsonClass(generateAdapter = true)
data class ReturnEreturnRequestProductList(
    @Json(name = "productCode")
    val productCode: String? = null,

    @Json(name = "productReturnInfo")
    val productReturnInfo: List<ReturnEreturnRequestProductReturnInfo>? = null
)
