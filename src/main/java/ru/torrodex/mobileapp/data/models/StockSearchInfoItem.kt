/*
 * Pairs article_id info with a list of stock entries, both nullable and null by default.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StockSearchInfoItem(
    @Json(name = "article_id") val articleId: StockSearchInfoItemArticleInfo? = null,
    @Json(name = "stock") val stock: List<StockSearchInfoItemStock>? = null,
)
