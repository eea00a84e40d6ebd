/*
 * A search suggestion payload with matching categories and products plus a total count, all
 * nullable and null unless set.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchSuggestionResultData(
    @Json(name = "categories")
    val categories: List<Category>? = null,
    @Json(name = "products")
    val products: List<ProductShortInfoWithPrice>? = null,
    @Json(name = "totalCount")
    val totalCount: Int? = null,
)
