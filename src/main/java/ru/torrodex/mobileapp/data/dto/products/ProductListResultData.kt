package ru.torrodex.mobileapp.data.dto.products

import com.squareup.moshi.Json

/**
 * Products list with additional info
 * @param total Total products to search by query
 */
data class ProductListResultData(
    @Json(name = "items") val products: List<ProductListItem>? = null,

    @Json(name = "total") val total: Long? = null,

    @Json(name = "query") val query: ProductListResultDataQuery? = null,
)
