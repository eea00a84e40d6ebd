/*
 * Holds paging and filter parameters for a product listing: an offset, a limit that defaults to
 * 10, and an optional category, filters, sort and query.
 */
package ru.torrodex.mobileapp.data.dto.products

import com.squareup.moshi.Json

data class ProductListingRequest(
	@Json(name = "offset")
	var offset: Int,

	@Json(name = "limit")
	var limit: Int = 10,
	var categoryId: Long? = null,
	var filterMap: Map<String, String>? = null,
	var sort: String? = null,
	var searchQuery: String? = null
)
