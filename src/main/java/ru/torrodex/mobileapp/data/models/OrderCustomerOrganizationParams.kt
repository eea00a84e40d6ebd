/*
 * Holds four optional strings, including a bank name, each mapped to a same-named JSON key and
 * defaulting to null when absent.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderCustomerOrganizationParams(
    @Json(name = "bik") val bik: String? = null,
    @Json(name = "bankName") val bankName: String? = null,
    @Json(name = "korSchet") val korSchet: String? = null,
    @Json(name = "rasSchet") val rasSchet: String? = null,
)
