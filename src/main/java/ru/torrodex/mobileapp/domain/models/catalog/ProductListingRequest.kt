/*
 * Options for one product-list query: paging, filters, sort, search text and a sale flag.
 */
package ru.torrodex.mobileapp.domain.models.catalog

data class ProductListingRequest(
    var offset: Int,
    var limit: Int = 10,
    var filterMap: Map<String, String>? = null,
    var sort: Sort? = null,
    var searchQuery: String? = null,
    var isSale: Boolean = false
)
