/*
 * Describes one article entry in a stock search result as five optional JSON fields, each null by
 * default; the JSON key "size" fills propertySize.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StockSearchInfoItemArticleInfo(
    @Json(name = "article")
    val article: String? = null,
    @Json(name = "size")
    val propertySize: String? = null,
    @Json(name = "pcb")
    val pcb: String? = null,
    @Json(name = "ue")
    val ue: String? = null,
    @Json(name = "price")
    val price: Price? = null
)
