/*
 * Describes the stock of one item at one store: store id, store type and quantity, all optional
 * and null by default.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StockSearchInfoItemStock(
    @Json(name = "storeId")
    val storeId: Float? = null,
    @Json(name = "storeType")
    val storeType: String? = null,
    @Json(name = "quantity")
    val quantity: Float? = null
)
