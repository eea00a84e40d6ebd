package ru.torrodex.mobileapp.data.dto.products

import app.util.check.p_2

/**
 * Products list with additional info
 * @param total Total products to search by query
 */
data class ProductListResultData(
    @p_2(name = "items") val products: List<ProductListItem>? = null,

    @p_2(name = "total") val total: Long? = null,

    @p_2(name = "query") val query: ProductListResultDataQuery? = null,
)
