/*
 * Holds one stock entry read from JSON, every field nullable with a null default; the @Json names
 * give each property's key, so the "size" key fills propertySize.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StockInfoItem(
    @Json(name = "article") val article: String? = null,
    @Json(name = "size") val propertySize: String? = null,
    @Json(name = "pcb") val pcb: String? = null,
    @Json(name = "ue") val ue: String? = null,
    @Json(name = "price") val price: Price? = null,
    @Json(name = "storeId") val storeId: Float? = null,
    @Json(name = "storeType") val storeType: String? = null,
    @Json(name = "quantity") val quantity: Float? = null
)
