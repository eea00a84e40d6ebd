/*
 * Holds name, model, media, a list of StockSearchInfoItem entries and a regionQuantity integer
 * read from JSON, each nullable and null by default.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StockSearchInfo(
    @Json(name = "name") val name: String? = null,
    @Json(name = "model") val model: String? = null,
    @Json(name = "media") val media: MediaFormat? = null,
    @Json(name = "data") val data: List<StockSearchInfoItem>? = null,
    @Json(name = "regionQuantity") val regionQuantity: Int? = null,
)
